package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 流程实例
 */
@Entity
public class BpmInstPo extends BpmInstBase {
}
