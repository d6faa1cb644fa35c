/*
 * Public-field holder for a script call: a flow key, one form field and that field's value.
 */
package com.lc.ibps.bpmn.vo;

/**
 * 脚本参数：流程KEY、表单字段与字段值
 */
public class ScriptVo {

	public String defKey;
	public String field;
	public String value;
}
