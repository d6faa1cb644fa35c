/*
 * Checks the started and received task lists, revoke, and start rights on three-task flows that
 * use BpmTaskRejectTest.SETTING, where t1 is lisi, t2 wangwu and t3 admin. The first test follows
 * one instance from start through a revoke to completion, reading each list for the starter and
 * the handlers. The second checks that revoke fails once the next task was handled. The third
 * checks that a start right in an auth hides the definition from a user in none of the auths.
 */
package com.lc.ibps.bpmn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.lc.ibps.ApiTestBase;

class BpmOfficeTest extends ApiTestBase {

	private static final String KEY = "office";

	/** The ids listed for the flows of one definition */
	private List<String> ids(String url, String defKey) throws Exception {
		// Each list is queried with procDefKey in the parameters, and the id of every dataResult
		// row is collected in order, so other definitions' rows never show.
		return values(postJson(url, Map.of("parameters", Map.of("procDefKey", defKey))).at("/data/dataResult"), "id");
	}

	@Test
	void startedAndReceivedListsFollowTheFlow() throws Exception {
		deployDefinition(KEY, "three-tasks", BpmTaskRejectTest.SETTING);
		user = "zhaoliu";
		String instId = start(KEY, "{}", null);
		// The draft is saved by the same user, so it shows in that user's draft list while the
		// started instance shows in the requested list.
		String draft = postJson("/bpm/instance/saveDraft", Map.of("parameters", Map.of("defKey", KEY))).at("/variables/instId").asText();
		assertEquals(List.of(instId), ids("/bpm/initiated/query/my/requested", KEY));
		assertEquals(List.of(draft), ids("/bpm/initiated/query/my/draft", KEY));
		post("/bpm/initiated/draft/remove", "ids", draft);
		assertEquals(List.of(), ids("/bpm/initiated/query/my/draft", KEY));

		user = "lisi";
		String task = tasks(instId).get(0).id;
		// The pending list answers task ids, while the handled lists below answer instance ids.
		assertEquals(List.of(task), ids("/bpm/received/query/pending", KEY));
		postJson("/bpm/task/agree", Map.of("taskId", task));
		assertEquals(List.of(instId), ids("/bpm/received/query/handled/my", KEY));
		assertEquals(List.of(instId), ids("/bpm/received/query/handled/revokable", KEY));
		assertEquals(task, postJson("/bpm/received/query/handled/task", Map.of("parameters", Map.of("procInstId", instId))).at("/data/dataResult/0/taskId").asText());
		// Revoking while wangwu's t2 task is still untouched brings the flow back to t1 for lisi.
		post("/bpm/received/revoke", "procInstId", instId, "taskId", task, "nodeId", "t1");
		assertEquals("t1:lisi", tasks(instId).get(0).nodeId + ":" + tasks(instId).get(0).executors);

		// After the revoke, lisi, wangwu and admin handle t1, t2 and t3 in turn, which ends the
		// flow.
		for (String handler : List.of("lisi", "wangwu", "admin")) {
			user = handler;
			postJson("/bpm/task/agree", Map.of("taskId", tasks(instId).get(0).id));
		}
		assertEquals(List.of(instId), ids("/bpm/received/query/completed", KEY));
		user = "zhaoliu";
		assertEquals(List.of(instId), ids("/bpm/initiated/query/my/completed", KEY));
	}

	@Test
	void revokeIsRefusedOnceTheNextTaskWasHandled() throws Exception {
		deployDefinition("officeRevoke", "three-tasks", BpmTaskRejectTest.SETTING);
		String instId = start("officeRevoke", "{}", null);
		user = "lisi";
		String task = tasks(instId).get(0).id;
		postJson("/bpm/task/agree", Map.of("taskId", task));
		user = "wangwu";
		postJson("/bpm/task/agree", Map.of("taskId", tasks(instId).get(0).id));
		user = "lisi";
		// Once wangwu has agreed on t2, lisi's t1 is no longer revokable, and a forced revoke
		// answers 500.
		assertEquals(List.of(), ids("/bpm/received/query/handled/revokable", "officeRevoke"));
		assertEquals(500, post("/bpm/received/revoke", "procInstId", instId, "taskId", task, "nodeId", "t1").get("state").asInt());
	}

	@Test
	void anAuthWithTheStartRightRestrictsWhoMayStart() throws Exception {
		deployDefinition("officeAuth", "three-tasks", BpmTaskRejectTest.SETTING);
		String authId = postJson("/bpm/auth/save", Map.of("name", "only lisi", "userIds", "lisi")).at("/variables/id").asText();
		String empty = postJson("/bpm/auth/save", Map.of("name", "to be filled")).at("/variables/id").asText();
		user = "wangwu";
		Map<String, Object> byKey = Map.of("parameters", Map.of("defKey", "officeAuth"));
		// Before any right is tied to the key, wangwu may start it.
		assertEquals(1, postJson("/bpm/initiated/query/process/new", byKey).at("/data/pageResult/totalCount").asInt());
		// Both auths get the start right on officeAuth. wangwu is in neither, so the definition
		// drops out of his new-process list.
		for (String id : List.of(empty, authId)) {
			postJson("/bpm/auth/def/save", Map.of("authId", id, "defKey", "officeAuth", "rights", "start"));
		}
		assertEquals(0, postJson("/bpm/initiated/query/process/new", byKey).at("/data/pageResult/totalCount").asInt());
		// Starting anyway is refused with a message naming the user and the key.
		assertEquals("wangwu may not start officeAuth", postJson("/bpm/instance/start", byKey).get("message").asText());
		user = "lisi";
		assertEquals(1, postJson("/bpm/initiated/query/process/new", byKey).at("/data/pageResult/totalCount").asInt());
	}
}
