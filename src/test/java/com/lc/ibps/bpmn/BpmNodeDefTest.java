/*
 * Reads the node-definition endpoints for a deployed three-task flow. Its SETTING adds a flow
 * variable, a t1 node variable and a notify plugin for t1. The first test checks the condition
 * edit options, the sibling nodes, the plugin, the REST API descriptor and both variable lists.
 * The second previews how an employee condition and a role condition resolve to users.
 */
package com.lc.ibps.bpmn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.lc.ibps.ApiTestBase;

class BpmNodeDefTest extends ApiTestBase {

	private static final String SETTING = "{\"form\":{\"key\":\"leave\"},\"variables\":[{\"key\":\"level\",\"name\":\"级别\",\"dataType\":\"number\"}],"
			+ "\"nodes\":{\"t1\":{\"variables\":[{\"key\":\"approved\",\"name\":\"已批准\",\"dataType\":\"string\"}],\"plugins\":{\"notify\":{\"template\":\"hi\"}}}}}";

	@Test
	void nodeDefinitionsAnswerFromTheBpmnAndTheSetting() throws Exception {
		String defId = deployDefinition("nodeDef", "three-tasks", SETTING);
		assertEquals("and", get("/bpm/node/def/conditionEdit", "nodeType", "exclusiveGateway").at("/data/logicTypes/0/key").asText());
		// sameNodeDialog for t1 lists the other task nodes, t2 and t3.
		assertEquals(List.of("t2", "t3"), get("/bpm/node/def/sameNodeDialog", "defId", defId, "nodeId", "t1").at("/data/nodes").findValuesAsText("id"));
		assertEquals("hi", get("/bpm/node/def/autoTaskPluginGet", "defId", defId, "nodeId", "t1", "pluginType", "notify").at("/data/template").asText());
		JsonNode api = get("/bpm/node/def/getRestApi", "target", "deploy").get("data");
		assertEquals("/bpm/definition/deploy", api.get("path").asText());
		assertEquals("POST", api.get("method").asText());

		// With constants off, the list holds the setting's level followed by the form fields
		// reason, days and startDate. Turning constants on adds entries such as startUser.
		List<String> vars = get("/bpm/node/def/flowVarJson", "defId", defId, "nodeId", "t1", "includeBpmConstants", "false").get("data").findValuesAsText("key");
		assertEquals(List.of("level", "reason", "days", "startDate"), vars);
		assertTrue(get("/bpm/node/def/flowVarJson", "defId", defId, "nodeId", "t1", "includeBpmConstants", "true").get("data").findValuesAsText("key").contains("startUser"));
		assertEquals("approved", get("/bpm/node/def/getNodeVariable", "defId", defId, "nodeId", "t1").at("/data/0/key").asText());
	}

	@Test
	void previewConditionResolvesPartiesToTheirUsersOnce() throws Exception {
		JsonNode page = post("/bpm/node/def/previewCondition", "conditionArray",
				"[{\"id\":\"lisi\",\"type\":\"employee\"},{\"id\":\"manager\",\"type\":\"party\",\"groupType\":\"role\"}]").get("data");
		// The manager role resolves to admin, lisi and zhaoliu. lisi is already listed as an
		// employee, so the page holds three ids, not four.
		assertEquals(List.of("lisi", "admin", "zhaoliu"), values(page.get("dataResult"), "id"));
		assertEquals(3, page.at("/pageResult/totalCount").asInt());
		// With no conditionArray the page is empty rather than an error.
		assertEquals(0, post("/bpm/node/def/previewCondition").at("/data/pageResult/totalCount").asInt());
	}
}
