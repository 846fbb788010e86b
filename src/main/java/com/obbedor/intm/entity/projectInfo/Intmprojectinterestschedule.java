package com.obbedor.intm.entity.projectInfo;

/**
 * 项目计息计划
 * <br/>A project's interest schedule entry; AbsSpliteInterest only keeps a reference to one.
 */
public class Intmprojectinterestschedule {
}
