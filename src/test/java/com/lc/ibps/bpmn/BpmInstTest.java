/*
 * Covers the instance lifecycle through the API. It saves drafts, reads the start form, and starts
 * flows from a draft, from an edit form, from a list and at a chosen destination. It also checks
 * query, save and removal, and the history of flows that have ended. SETTING gives the gateway
 * definition the leave form, a role party on the manager node and one employee on the leader node.
 * Each test deploys under its own key, so instances from different tests don't mix in the queries.
 */
package com.lc.ibps.bpmn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.lc.ibps.ApiTestBase;

class BpmInstTest extends ApiTestBase {

	/**
	 * aRoleInTheSettingResolvesToItsUsers expects this role to resolve to admin, lisi and zhaoliu,
	 * in that order.
	 */
	private static final String SETTING = "{\"form\":{\"key\":\"leave\"},\"nodes\":{\"manager\":{\"users\":[{\"id\":\"manager\",\"type\":\"party\",\"groupType\":\"role\"}]},"
			+ "\"leader\":{\"users\":[{\"id\":\"lisi\",\"type\":\"employee\"}]}}}";

	@Test
	void startingSavesTheDataAndOpensTheTaskOfTheChosenBranch() throws Exception {
		user = "zhangsan";
		String defId = deployDefinition("instStart", "gateway", SETTING);
		postJson("/bpm/bpmGuide/save", Map.of("defKey", "instStart", "title", "guide"));
		// The draft's instance id comes back under variables and is reused for both toStart and
		// start, and start must answer the same id.
		String draft = postJson("/bpm/instance/saveDraft", Map.of("parameters", Map.of("defId", defId, "data", "{\"days\":2}"))).at("/variables/instId").asText();
		JsonNode toStart = post("/bpm/instance/toStart", "defId", defId, "defKey", "instStart", "proInstId", draft).get("data");
		// toStart merges three things into one answer: the draft's data, the guide saved for the
		// key and the start buttons.
		assertEquals(2, toStart.at("/data/days").asInt());
		assertEquals("guide", toStart.at("/guide/title").asText());
		assertEquals("start", toStart.at("/buttons/0/alias").asText());

		String instId = postJson("/bpm/instance/start", Map.of("parameters", Map.of("defId", defId, "proInstId", draft))).at("/variables/instId").asText();
		assertEquals(draft, instId);
		// Two days leads to the leader node here, while five days in the role test leads to
		// manager.
		assertEquals("leader", tasks(instId).get(0).nodeId);
		// getActionStatus is keyed by the instance's business key, so the key is read from the
		// instance first.
		assertEquals("running", get("/bpm/instance/getActionStatus", "bizKey", get("/bpm/instance/get", "id", instId).at("/data/bizKey").asText()).get("data").asText());

		// The edit start answers the new instance id directly in data, not under variables.
		String edited = postJson("/bpm/instance/startFlowFromEdit", Map.of("flowKey", "instStart", "pk", "rec8", "data", "{\"days\":6}")).get("data").asText();
		assertEquals(6, get("/bpm/instance/instFormInfo", "instId", edited).at("/data/data/days").asInt());
		// Starting from the list for record rec8 gives an instance that is found again by
		// definition key and business key rec8.
		String fromList = post("/bpm/instance/startFlowFromList", "ids", "rec8", "formKey", "leave", "defKey", "instStart").get("data").asText();
		assertEquals(fromList, get("/bpm/instance/getByDefKeyBizKey", "defKey", "instStart", "bizKey", "rec8").at("/data/id").asText());
		// The destination names the node that gets the first task, here manager.
		String outgoing = postJson("/bpm/instance/startOutgoing", Map.of("defKey", "instStart", "data", "{\"days\":1}", "destination", "manager")).at("/variables/instId").asText();
		assertEquals("manager", tasks(outgoing).get(0).nodeId);
	}

	@Test
	void aRoleInTheSettingResolvesToItsUsers() throws Exception {
		deployDefinition("instExec", "gateway", SETTING);
		// Five days routes to manager, whose role resolves to three users joined by commas in this
		// order.
		assertEquals("admin,lisi,zhaoliu", tasks(start("instExec", "{\"days\":5}", null)).get(0).executors);
	}

	@Test
	void instancesAreQueriedSavedAndRemoved() throws Exception {
		deployDefinition("instQuery", "gateway", SETTING);
		String instId = start("instQuery", "{\"days\":1}", null);
		JsonNode inst = postJson("/bpm/instance/query", Map.of("parameters", Map.of("procDefKey", "instQuery"))).at("/data/dataResult/0");
		assertEquals(instId, inst.get("id").asText());
		// The queried row is sent back whole with only the subject changed, so save receives every
		// other field as it was.
		Map<String, Object> changed = JSON.convertValue(inst, Map.class);
		changed.put("subject", "renamed");
		postJson("/bpm/instance/save", changed);
		assertEquals("renamed", get("/bpm/instance/get", "id", instId).at("/data/subject").asText());
		post("/bpm/instance/remove", "ids", instId);
		// Removal drops the instance and its open tasks alike.
		assertTrue(get("/bpm/instance/get", "id", instId).get("data").isNull());
		assertEquals(List.of(), tasks(instId));
	}

	@Test
	void aFlowThatEndsAtOnceIsInTheHistory() throws Exception {
		// The direct definition ends as soon as it starts, so the instance is in the history at
		// once.
		deployDefinition("instEnd", "direct", "{\"form\":{\"key\":\"leave\"}}");
		String instId = start("instEnd", "{\"reason\":\"end\"}", null);
		assertEquals("end", get("/bpm/instance/history/get", "id", instId).at("/data/status").asText());
		assertEquals(instId, postJson("/bpm/instance/history/query", Map.of("parameters", Map.of("procDefKey", "instEnd"))).at("/data/dataResult/0/id").asText());
		assertEquals(1, postJson("/bpm/instance/history/normalPassJson", Map.of("parameters", Map.of("procDefKey", "instEnd"))).at("/data/pageResult/totalCount").asInt());
		assertEquals(1, postJson("/bpm/instance/history/query4Script", Map.of("params", Map.of("procDefKey", "instEnd"))).at("/data/pageResult/totalCount").asInt());
		// Filtering by the form field reason equal to end finds the instance that was started with
		// that data.
		JsonNode byValue = postJson("/bpm/instance/history/normalPassJsonByScriptValue", Map.of("defKey", "instEnd", "field", "reason", "value", "end")).get("data");
		assertEquals(instId, byValue.at("/0/id").asText());
	}
}
