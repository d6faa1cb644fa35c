package com.lc.ibps.stubs.form;

import java.io.*;
import java.util.*;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.api.base.service.IFormService;

/**
 * Stand-in for the form service: form definitions read from stubs/forms.json; business data kept as one
 * JSON file per boCode and id under bpm.form.data-dir, with a version per record for optimistic locking.
 */
@Service
public class FormServiceStub implements IFormService {

	private final ObjectMapper mapper = new ObjectMapper();
	private final List<Map<String, Object>> forms;
	private final File dataDir;

	public FormServiceStub(@Value("${bpm.form.data-dir}") String dataDir) throws IOException {
		forms = mapper.readValue(new File("stubs/forms.json"), new TypeReference<List<Map<String, Object>>>() {});
		this.dataDir = new File(dataDir);
	}

	@Override
	public Map<String, Object> getForm(String formKey) {
		return forms.stream().filter(f -> f.get("key").equals(formKey)).findFirst().orElse(null);
	}

	@Override
	public Map<String, Object> getFormByBo(String boCode, int boVersion) {
		return forms.stream().filter(f -> f.get("boCode").equals(boCode) && f.get("boVersion").equals(boVersion)).findFirst().orElse(null);
	}

	@Override
	public Map<String, Object> getData(String boCode, String id) {
		File file = new File(dataDir, boCode + "/" + id + ".json");
		try {
			return file.exists() ? mapper.readValue(file, new TypeReference<Map<String, Object>>() {}) : null;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public synchronized String saveData(String boCode, String id, Map<String, Object> data, int version) {
		String dataId = id == null || id.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : id;
		Map<String, Object> old = getData(boCode, dataId);
		int current = old == null ? 0 : ((Number) old.get("version")).intValue();
		if (version > 0 && version != current) {
			throw new IllegalStateException("stale form data: version " + version + ", current version " + current);
		}
		Map<String, Object> record = old == null ? new LinkedHashMap<>() : old;
		record.putAll(data);
		record.put("id", dataId);
		record.put("version", current + 1);
		File file = new File(dataDir, boCode + "/" + dataId + ".json");
		file.getParentFile().mkdirs();
		try {
			mapper.writeValue(file, record);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return dataId;
	}
}
