/*
 * Exercises task administration over the API: querying, renaming, assignment, suspension, shift
 * changes, locking, added signers on a countersign, and agents that take over new tasks. Most
 * tests deploy a three-task flow whose SETTING makes zhangsan the t1 executor; the countersign
 * test reuses BpmTaskHandleTest.SETTING. agent and disable write BpmAgentPo records through the
 * agent save endpoint. disable does this by round-tripping the stored record with isEnabled turned
 * off.
 */
package com.lc.ibps.bpmn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.*;

import org.junit.jupiter.api.Test;

import com.lc.ibps.ApiTestBase;
import com.lc.ibps.bpmn.persistence.entity.BpmAgentPo;

class BpmTaskAdminTest extends ApiTestBase {

	private static final String SETTING = "{\"nodes\":{\"t1\":{\"users\":[{\"id\":\"zhangsan\",\"type\":\"employee\"}]}}}";

	@Test
	void tasksAreQueriedAssignedSavedSuspendedAndShifted() throws Exception {
		deployDefinition("admin", "three-tasks", SETTING);
		String instId = start("admin", "{}", null);
		String taskId = postJson("/bpm/task/query", Map.of("parameters", Map.of("procInstId", instId))).at("/data/dataResult/0/id").asText();
		assertEquals("zhangsan", get("/bpm/task/get", "id", taskId).at("/data/executors").asText());
		postJson("/bpm/task/save", Map.of("id", taskId, "name", "renamed", "priority", 80));
		assertEquals("renamed", get("/bpm/task/get", "id", taskId).at("/data/name").asText());
		assertTrue(get("/bpm/task/toStart", "taskId", taskId).at("/data/form").isNull());
		// The userId parameter is repeated, so the task gets both lisi and wangwu in place of
		// zhangsan.
		post("/bpm/task/assignee", "taskId", taskId, "userId", "lisi", "userId", "wangwu");
		assertEquals(List.of(taskId), values(postJson("/bpm/task/queryByUserId", Map.of("parameters", Map.of("userId", "wangwu", "procInstId", instId))).at("/data/dataResult"), "id"));
		// An open task of a running instance can't be removed directly; the call answers 500.
		assertEquals(500, post("/bpm/task/remove", "ids", taskId).get("state").asInt());

		// While the instance is suspended, even an executor's agree fails; batchRecoverProcess
		// resumes it.
		post("/bpm/task/suspendProcess", "taskId", taskId);
		user = "lisi";
		assertEquals(500, postJson("/bpm/task/agree", Map.of("taskId", taskId)).get("state").asInt());
		post("/bpm/task/batchRecoverProcess", "taskIds", taskId);

		// A shift change is recorded first, and its assign row then moves the task to zhaoliu.
		String changeId = postJson("/bpm/task/change/save", Map.of("taskId", taskId, "changeType", "shift")).at("/variables/id").asText();
		postJson("/bpm/task/change/assign/save", Map.of("taskChangeId", changeId, "executor", "zhaoliu"));
		assertEquals("zhaoliu", tasks(instId).get(0).executors);
		// With a shift already active, the task can't be shifted again, but the shift can be
		// cancelled.
		assertEquals(Map.of("shift", false, "cancel", true), JSON.convertValue(get("/bpm/task/change/allowShfit", "taskId", taskId).get("data"), Map.class));
		// setStatus cancels the change and gives the task back to lisi and wangwu, its executors
		// before the shift.
		post("/bpm/task/change/setStatus", "id", changeId);
		assertEquals("lisi,wangwu", tasks(instId).get(0).executors);
		assertEquals("cancel", get("/bpm/task/change/get", "id", changeId).at("/data/status").asText());
		assertEquals(taskId, get("/bpm/task/change/edit", "taskId", taskId).at("/data/taskId").asText());
	}

	@Test
	void aLockedTaskIsOnlyForItsLocker() throws Exception {
		deployDefinition("adminLock", "three-tasks", SETTING);
		String instId = start("adminLock", "{}", null);
		String taskId = tasks(instId).get(0).id;
		post("/bpm/task/assignee", "taskId", taskId, "userId", "lisi", "userId", "wangwu");
		user = "lisi";
		// lisi's lock bars wangwu, another executor of the same task, until lisi unlocks it.
		post("/bpm/task/lock", "taskId", taskId);
		user = "wangwu";
		assertEquals(500, postJson("/bpm/task/agree", Map.of("taskId", taskId)).get("state").asInt());
		user = "lisi";
		post("/bpm/task/unlock", "taskId", taskId);
		user = "wangwu";
		assertEquals(200, postJson("/bpm/task/agree", Map.of("taskId", taskId)).get("state").asInt());
	}

	@Test
	void anAddedSignerMustAlsoHandleTheCountersign() throws Exception {
		deployDefinition("adminSign", "countersign", BpmTaskHandleTest.SETTING);
		String instId = start("adminSign", "{}", null);
		user = "lisi";
		postJson("/bpm/task/agree", Map.of("taskId", taskOf(instId, "lisi")));
		// zhangsan's sign task gains zhaoliu, so the countersign now has three executors.
		postJson("/bpm/task/doAddSignTask", Map.of("taskId", taskOf(instId, "zhangsan"), "executors", "[{\"id\":\"zhaoliu\",\"type\":\"employee\"}]"));
		assertEquals(3, get("/bpm/task/toAddSignTask", "taskId", taskOf(instId, "zhangsan")).at("/data/executors").size());
		// The flow stays on sign until the third signer agrees, and only then does task2 open for
		// admin.
		for (String signer : List.of("zhangsan", "wangwu", "zhaoliu")) {
			assertTrue(tasks(instId).stream().allMatch(t -> t.nodeId.equals("sign")));
			user = signer;
			postJson("/bpm/task/agree", Map.of("taskId", taskOf(instId, signer)));
		}
		assertEquals("admin", tasks(instId).get(0).executors);
	}

	@Test
	void enabledAgentsTakeNewTasksByType() throws Exception {
		deployDefinition("agentPart", "three-tasks", SETTING);
		deployDefinition("agentOther", "three-tasks", SETTING);
		// An all agent with no expiry sends zhangsan's new tasks of any definition to wangwu.
		String all = agent("all", null);
		assertEquals("wangwu", tasks(start("agentOther", "{}", null)).get(0).executors);
		disable(all);
		// A part agent only covers the definitions tied to it by an agent def row, here agentPart.
		String part = agent("part", null);
		postJson("/bpm/agent/def/save", Map.of("agentId", part, "procDefKey", "agentPart"));
		assertEquals("wangwu", tasks(start("agentPart", "{}", null)).get(0).executors);
		assertEquals("zhangsan", tasks(start("agentOther", "{}", null)).get(0).executors);
		disable(part);
		String condition = agent("condition", null);
		// The condition row sends tasks to lisi when amount > 100. An amount of 500 passes; 5
		// doesn't, so that task stays with zhangsan.
		postJson("/bpm/agent/condition/save", Map.of("agentId", condition, "condition", "${amount > 100}", "agenterId", "lisi"));
		assertEquals("lisi", tasks(start("agentOther", "{\"amount\":500}", null)).get(0).executors);
		assertEquals("zhangsan", tasks(start("agentOther", "{\"amount\":5}", null)).get(0).executors);
		disable(condition);
		// An expiry time in the past keeps the agent from acting even though it is enabled.
		agent("all", "2000-01-01T00:00:00.000+00:00");
		assertEquals("zhangsan", tasks(start("agentOther", "{}", null)).get(0).executors);
	}

	private String agent(String type, String expiryTime) throws Exception {
		// The map is copied into a HashMap because Map.of rejects null values and expiryTime may
		// be null.
		Map<String, Object> agent = new HashMap<>(Map.of("delegatorId", "zhangsan", "agenterId", "wangwu", "agentType", type, "isEnabled", true));
		agent.put("expiryTime", expiryTime);
		return postJson("/bpm/agent/save", agent).at("/variables/id").asText();
	}

	private void disable(String agentId) throws Exception {
		// The stored record is converted to a map, so every field is sent back unchanged except
		// isEnabled.
		Map<String, Object> agent = JSON.convertValue(repository.get(BpmAgentPo.class, agentId), Map.class);
		agent.put("isEnabled", false);
		postJson("/bpm/agent/save", agent);
	}
}
