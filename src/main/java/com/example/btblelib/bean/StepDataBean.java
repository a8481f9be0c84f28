package com.example.btblelib.bean;

/**
 * 实时计步数据：步数、卡路里、里程，与运动数据相同的字段
 */
public class StepDataBean extends BTMotionData {
}
