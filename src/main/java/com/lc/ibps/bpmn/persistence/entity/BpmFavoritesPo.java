/*
 * A user's favorite definition id with an ordering number, sn.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;

/**
 * 收藏的流程定义
 */
@Entity
public class BpmFavoritesPo extends AbstractPo {

	public String userId;
	public String defId;
	public Integer sn;
}
