package com.lc.ibps.api.base.service;

import java.util.Map;

/**
 * 表单服务：表单定义（key、name、boCode、boVersion、fields）与业务数据（带 id 与乐观锁 version）
 */
public interface IFormService {

	/** 表单定义，不存在时为 null */
	Map<String, Object> getForm(String formKey);

	/** 业务对象及其版本的表单定义，不存在时为 null */
	Map<String, Object> getFormByBo(String boCode, int boVersion);

	/** 业务数据，不存在时为 null */
	Map<String, Object> getData(String boCode, String id);

	/**
	 * 保存业务数据（与已有数据合并），返回其 id；version 大于 0 且不是当前版本时拒绝
	 */
	String saveData(String boCode, String id, Map<String, Object> data, int version);
}
