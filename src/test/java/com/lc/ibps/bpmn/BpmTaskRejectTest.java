/*
 * Checks reject, end and trigger actions on three-task flows whose SETTING puts lisi on t1, wangwu
 * on t2 and admin on t3; other test classes reuse it. act always handles the first open task as
 * that task's executor, so a test can step the flow without tracking who holds it. node reports
 * that task as nodeId:executors. The tests cover the reject variants, a manual end with
 * notification, a direct return after a reject, and a trigger that starts another definition's
 * flows.
 */
package com.lc.ibps.bpmn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.*;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.lc.ibps.ApiTestBase;
import com.lc.ibps.bpmn.persistence.entity.*;

class BpmTaskRejectTest extends ApiTestBase {

	static final String SETTING = "{\"form\":{\"key\":\"leave\"},\"nodes\":{\"t1\":{\"users\":[{\"id\":\"lisi\",\"type\":\"employee\"}]},"
			+ "\"t2\":{\"users\":[{\"id\":\"wangwu\",\"type\":\"employee\"}]},\"t3\":{\"users\":[{\"id\":\"admin\",\"type\":\"employee\"}]}}}";

	/** Handles the instance's open task as its executor; answers the result */
	private JsonNode act(String instId, String action, Map<String, Object> body) throws Exception {
		// Only the first open task is used, so act suits flows with one open task at a time, whose
		// executors field is a single user id.
		BpmTaskPo task = tasks(instId).get(0);
		user = task.executors;
		// The body is copied because a Map.of map is immutable and taskId must be added.
		Map<String, Object> request = new HashMap<>(body);
		request.put("taskId", task.id);
		return postJson("/bpm/task/" + action, request);
	}

	private String node(String instId) {
		BpmTaskPo task = tasks(instId).get(0);
		return task.nodeId + ":" + task.executors;
	}

	@Test
	void rejectsGoBackToTheirTargetsAndEndingNotifiesTheParticipants() throws Exception {
		deployDefinition("reject", "three-tasks", SETTING);
		user = "zhaoliu";
		String instId = start("reject", "{\"days\":1}", null);
		act(instId, "agree", Map.of());
		act(instId, "agree", Map.of());
		// A blank opinion fails validation with 400 and leaves the task on t3.
		assertEquals(400, act(instId, "reject", Map.of("opinion", " ")).get("state").asInt());
		// From t3, reject/previous goes back to t2, whose reject targets then list only t1.
		act(instId, "reject/previous", Map.of("opinion", "redo"));
		assertEquals(List.of("t1"), values(get("/bpm/task/toReject", "taskId", tasks(instId).get(0).id).at("/data/nodes"), "nodeId"));
		act(instId, "reject", Map.of("opinion", "back"));
		assertEquals("t1:lisi", node(instId));
		// reject/starter keeps the node t1 but hands the task to the starter, zhaoliu.
		act(instId, "reject/starter", Map.of("opinion", "yours"));
		assertEquals("t1:zhaoliu", node(instId));

		user = "zhaoliu";
		// Ending manually notifies everyone who took part: the starter and the three node
		// executors.
		post("/bpm/task/doEndProcess", "taskId", tasks(instId).get(0).id, "messageType", "inner", "endReason", "stop");
		assertEquals("manualEnd", get("/bpm/instance/get", "id", instId).at("/data/status").asText());
		String notifyId = repository.find(BpmOperNotifyPo.class, "procInstId", instId).get(0).id;
		assertEquals(List.of("admin", "lisi", "wangwu", "zhaoliu"), repository.find(BpmOperNotifyRecerPo.class, "notifyId", notifyId).stream().map(r -> r.recerId).sorted().toList());
	}

	@Test
	void aDirectRejectComesStraightBackAfterTheNextAgree() throws Exception {
		deployDefinition("rejectDirect", "three-tasks", SETTING);
		String instId = start("rejectDirect", "{}", null);
		act(instId, "agree", Map.of());
		act(instId, "agree", Map.of());
		// With backHandMode direct, t1's next agree goes straight back to the rejecting node t3,
		// skipping t2.
		act(instId, "reject", Map.of("opinion", "fix it", "destination", "t1", "backHandMode", "direct"));
		act(instId, "agree", Map.of());
		assertEquals("t3:admin", node(instId));
	}

	@Test
	void triggerStartsTheTiedFlowsWithMappedData() throws Exception {
		String defId = deployDefinition("trigSrc", "three-tasks", SETTING);
		deployDefinition("trigDest", "gateway", "{\"form\":{\"key\":\"leave\"}}");
		// The trigger is bound to t1 and the action alias fork, and its param row maps the source
		// field reason to the target field days.
		String flowId = postJson("/bpm/triger/flow/save", Map.of("defId", defId, "nodeId", "t1", "actionAlias", "fork", "trigerDefKey", "trigDest")).at("/variables/id").asText();
		postJson("/bpm/triger/param/save", Map.of("trigerFlowId", flowId, "srcField", "reason", "destField", "days"));
		assertEquals("days", get("/bpm/triger/flow/dataRead", "defId", defId, "nodeId", "t1", "defKey", "trigDest").at("/data/params/0/destField").asText());
		assertEquals("reason", get("/bpm/triger/flow/destRead", "defKey", "trigDest").at("/data/fields/0/key").asText());
		assertEquals("leave", get("/bpm/triger/flow/srcRead", "boCode", "leave", "boVersion", "1").at("/data/key").asText());

		String instId = start("trigSrc", "{\"reason\":5}", null);
		String users = "[{\"nodeId\":\"manager\",\"executors\":[{\"id\":\"lisi\",\"type\":\"employee\"},{\"id\":\"wangwu\",\"type\":\"employee\"}]}]";
		// With triggerMultiInstance Y and two executors for the manager node, trigDest gets
		// manager tasks for both lisi and wangwu, while the source flow itself moves on to t2.
		act(instId, "trigger", Map.of("actionAlias", "fork", "data", "{}", "triggerMultiInstance", "Y", "triggerUsers", users));
		assertEquals("t2:wangwu", node(instId));
		List<BpmTaskPo> started = repository.find(BpmTaskPo.class, "procDefKey", "trigDest");
		assertEquals(List.of("manager:lisi", "manager:wangwu"), started.stream().map(t -> t.nodeId + ":" + t.executors).sorted().toList());
	}
}
