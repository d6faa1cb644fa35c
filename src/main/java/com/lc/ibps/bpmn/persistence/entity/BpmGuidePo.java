/*
 * Guide title and LOB content attached to a process definition key.
 */
package com.lc.ibps.bpmn.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Lob;

/**
 * 流程指引
 */
@Entity
public class BpmGuidePo extends AbstractPo {

	public String defKey;
	public String title;
	@Lob
	public String content;
}
