package com.lc.ibps;

import java.nio.charset.StandardCharsets;
import java.util.*;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.bpmn.persistence.entity.BpmTaskPo;
import com.lc.ibps.bpmn.repository.QueryRepository;

/**
 * One Spring context for all API tests, on an in-memory database; calls go through MockMvc as a client's would.
 */
@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:bpm;DB_CLOSE_DELAY=-1", "bpm.form.data-dir=target/bo"})
@AutoConfigureMockMvc
public abstract class ApiTestBase {

	protected static final ObjectMapper JSON = new ObjectMapper();

	@Autowired
	protected MockMvc mvc;

	@Autowired
	protected QueryRepository repository;

	// Sent as X-User-Id with every call; a test changes it to act as another user.
	protected String user = "admin";

	/** GET with query parameters given as name, value pairs */
	protected JsonNode get(String url, String... params) throws Exception {
		return call(withParams(MockMvcRequestBuilders.get(url), params));
	}

	/** POST with form parameters given as name, value pairs */
	protected JsonNode post(String url, String... params) throws Exception {
		return call(withParams(MockMvcRequestBuilders.post(url), params));
	}

	/** POST with a JSON body */
	protected JsonNode postJson(String url, Object body) throws Exception {
		return call(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON)
				.content(body instanceof String ? (String) body : JSON.writeValueAsString(body)));
	}

	/** Saves a definition from a BPMN file under src/test/resources/bpmn, its process id set to key; answers its id */
	protected String saveDefinition(String key, String bpmn, String setting) throws Exception {
		// Every occurrence of PROCESS_KEY in the file is replaced, not only the process id.
		String xml = new String(getClass().getResourceAsStream("/bpmn/" + bpmn + ".bpmn").readAllBytes(), StandardCharsets.UTF_8);
		// Map.of rejects null values, so setting, which may be null, is put in afterwards.
		Map<String, String> body = new HashMap<>(Map.of("name", key, "defKey", key, "bpmnXml", xml.replace("PROCESS_KEY", key)));
		body.put("setting", setting);
		return postJson("/bpm/definition/save", body).at("/variables/defId").asText();
	}

	protected String deployDefinition(String key, String bpmn, String setting) throws Exception {
		String defId = saveDefinition(key, bpmn, setting);
		post("/bpm/definition/deploy", "defId", defId);
		return defId;
	}

	/** Starts a flow as the current user; answers the instance id */
	protected String start(String defKey, String data, String nodeUsers) throws Exception {
		// A mutable map, since Map.of would reject a null nodeUsers; the key is left out instead.
		Map<String, Object> params = new HashMap<>(Map.of("defKey", defKey, "data", data));
		if (nodeUsers != null) {
			params.put("nodeUsers", nodeUsers);
		}
		return postJson("/bpm/instance/start", Map.of("parameters", params)).at("/variables/instId").asText();
	}

	/** The open tasks of an instance */
	protected List<BpmTaskPo> tasks(String instId) {
		return repository.find(BpmTaskPo.class, "procInstId", instId);
	}

	/** The open task of an instance held by that executor */
	protected String taskOf(String instId, String executor) {
		// The executors text must equal the user id exactly; throws NoSuchElementException when no
		// open task matches.
		return tasks(instId).stream().filter(t -> t.executors.equals(executor)).findFirst().orElseThrow().id;
	}

	/** The field of each element of a JSON array */
	protected List<String> values(JsonNode array, String field) {
		List<String> values = new ArrayList<>();
		// An element without the field throws NullPointerException.
		array.forEach(e -> values.add(e.get(field).asText()));
		return values;
	}

	protected JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
		String body = mvc.perform(request.header("X-User-Id", user)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
		// An empty response body gives null instead of a parse error.
		return body.isEmpty() ? null : JSON.readTree(body);
	}

	private MockHttpServletRequestBuilder withParams(MockHttpServletRequestBuilder request, String... params) {
		// Arguments come in name, value pairs; an odd count throws on the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return request;
	}
}
