/*
 * Checks how tasks of the countersign definition are handled. task1 goes to lisi, the sign node to
 * zhangsan and wangwu, and task2 to admin, all under the leave form. The first test walks one
 * instance to its end through agree, batch agree and complete. On the way it reads the agree
 * dialog, the start buttons, another task's form data, the next-node preview and the stored
 * opinions. The other tests check that the countersign waits for every signer whatever each
 * decides, and that a stale version changes nothing.
 */
package com.lc.ibps.bpmn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.lc.ibps.ApiTestBase;

class BpmTaskHandleTest extends ApiTestBase {

	/**
	 * Shared with BpmTaskAdminTest, which adds a signer to the same sign node.
	 */
	static final String SETTING = "{\"form\":{\"key\":\"leave\"},\"nodes\":{\"task1\":{\"users\":[{\"id\":\"lisi\",\"type\":\"employee\"}]},"
			+ "\"sign\":{\"users\":[{\"id\":\"zhangsan\",\"type\":\"employee\"},{\"id\":\"wangwu\",\"type\":\"employee\"}]},"
			+ "\"task2\":{\"users\":[{\"id\":\"admin\",\"type\":\"employee\"}]}}}";

	@Test
	void agreeRecordsTheOpinionStoresTheDataAndMovesTheFlowToItsEnd() throws Exception {
		deployDefinition("taskAgree", "countersign", SETTING);
		user = "zhaoliu";
		// Two instances are started so that getFormData can read another task's data through
		// dataTaskId.
		String instId = start("taskAgree", "{\"days\":1}", null), other = start("taskAgree", "{\"days\":9}", null);
		user = "lisi";
		String first = taskOf(instId, "lisi");
		postJson("/bpm/common/statment/save", Map.of("value", "fine by me"));
		assertEquals("fine by me", get("/bpm/task/toAgreeDialog", "taskIds", first, "actionName", "agree").at("/data/statements/0/value").asText());
		assertEquals("agree", get("/bpm/task/toStart", "taskId", first).at("/data/buttons/0/alias").asText());
		// dataTaskId makes the form show the other instance's nine days instead of this instance's
		// single day.
		assertEquals(9, get("/bpm/task/getFormData", "taskId", first, "dataTaskId", taskOf(other, "lisi")).at("/data/data/days").asInt());
		JsonNode next = get("/bpm/task/doNext", "taskId", first).at("/data/nodes/0");
		assertEquals("sign", next.get("nodeId").asText());
		assertEquals(List.of("zhangsan", "wangwu"), values(next.get("executors"), "id"));

		// The data in the agree request overwrites days, which both instFormInfo and
		// getFormInstData then show as 4.
		postJson("/bpm/task/agree", Map.of("taskId", first, "opinion", "ok", "data", "{\"days\":4}"));
		assertEquals(4, get("/bpm/instance/instFormInfo", "instId", instId).at("/data/data/days").asInt());
		user = "zhangsan";
		// wangwu never acts here, yet task2 opens for admin after this call, so directHandlerSign
		// lets this one handler close the sign node.
		postJson("/bpm/task/agree/batch", Map.of("taskIds", taskOf(instId, "zhangsan"), "directHandlerSign", "true"));
		user = "admin";
		postJson("/bpm/task/complete", Map.of("parameters", Map.of("taskId", taskOf(instId, "admin"), "actionName", "agree")));
		assertEquals("end", get("/bpm/instance/get", "id", instId).at("/data/status").asText());

		JsonNode opinions = post("/bpm/form/getFormOpinion", "procInstId", instId).get("data");
		assertEquals("ok", opinions.at("/task1/0/opinion").asText());
		// Filtering by userId keeps only the nodes where lisi gave an opinion.
		assertEquals(List.of("task1"), List.copyOf(JSON.convertValue(post("/bpm/form/getFormOpinion", "procInstId", instId, "userId", "lisi").get("data"), Map.class).keySet()));
		assertEquals(4, postJson("/bpm/form/getFormInstData", Map.of("procInstId", instId)).at("/data/data/days").asInt());
		// Without taskId, the request fails with that bundle message.
		assertEquals("Task id is required", postJson("/bpm/task/agree", Map.of("opinion", "x")).get("message").asText());
	}

	@Test
	void countersignGoesOnOnlyWhenEveryExecutorHandledIt() throws Exception {
		deployDefinition("taskSign", "countersign", SETTING);
		String instId = start("taskSign", "{}", null);
		user = "lisi";
		postJson("/bpm/task/agree", Map.of("taskId", taskOf(instId, "lisi")));
		user = "zhangsan";
		// Opposing doesn't end or leave the countersign; the flow stays on sign until wangwu acts.
		postJson("/bpm/task/oppose", Map.of("taskId", taskOf(instId, "zhangsan"), "opinion", "no"));
		assertEquals(List.of("sign"), tasks(instId).stream().map(t -> t.nodeId).toList());
		// zhangsan can't abandon wangwu's task; the abandon succeeds only after the user switches
		// to wangwu.
		assertEquals(500, postJson("/bpm/task/abandon", Map.of("taskId", taskOf(instId, "wangwu"))).get("state").asInt());
		user = "wangwu";
		postJson("/bpm/task/abandon", Map.of("taskId", taskOf(instId, "wangwu")));
		assertEquals("admin", tasks(instId).get(0).executors);
		JsonNode sign = post("/bpm/form/getFormOpinion", "procInstId", instId).at("/data/sign");
		assertEquals(List.of("oppose", "abandon"), values(sign, "status"));
		// Both sign opinions carry the same batch.
		assertEquals(sign.at("/0/batch"), sign.at("/1/batch"));
	}

	@Test
	void aStaleVersionIsRefusedAndChangesNothing() throws Exception {
		deployDefinition("taskStale", "countersign", SETTING);
		String instId = start("taskStale", "{\"days\":1}", null);
		user = "lisi";
		String task = taskOf(instId, "lisi");
		// Version 7 doesn't match the task, so the agree is refused before the data or the opinion
		// is written.
		JsonNode refused = postJson("/bpm/task/agree", Map.of("taskId", task, "data", "{\"days\":9}", "version", 7));
		assertEquals(500, refused.get("state").asInt());
		assertTrue(refused.get("message").asText().contains("stale"));
		assertEquals(1, get("/bpm/instance/instFormInfo", "instId", instId).at("/data/data/days").asInt());
		// The same task stays open and no opinion is stored.
		assertEquals(task, tasks(instId).get(0).id);
		assertEquals(0, post("/bpm/form/getFormOpinion", "procInstId", instId).get("data").size());
	}
}
