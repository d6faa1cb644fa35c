package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 流程实例历史
 */
@Entity
public class BpmInstHisPo extends BpmInstBase {
}
