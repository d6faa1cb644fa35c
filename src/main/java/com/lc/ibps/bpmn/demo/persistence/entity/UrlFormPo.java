/*
 * JPA entity with a name and large-text content; it inherits the id and creation fields.
 */
package com.lc.ibps.bpmn.demo.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Lob;

import com.lc.ibps.bpmn.persistence.entity.AbstractPo;

/**
 * 示例URL表单
 */
@Entity
public class UrlFormPo extends AbstractPo {

	public String name;
	@Lob
	public String content;
}
