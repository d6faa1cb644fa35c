/*
 * Drives two process definitions through the HTTP API and checks the history and diagram
 * endpoints. The first test deploys a three-task definition and a parent with a sign node and a
 * call node. Both countersigners agree on the parent, then lisi handles the first task of the sub
 * instance. The test then reads the flow history, the countersign batch, the call sub history, the
 * node approvals and the node executors. The second test agrees on the first task of a three-task
 * flow and compares the node status maps answered by the task image and instance image endpoints.
 */
package com.lc.ibps.bpmn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.lc.ibps.ApiTestBase;

class BpmFlowHistoryTest extends ApiTestBase {

	@Test
	void historyListsApprovalsCountersignBatchesAndSubInstances() throws Exception {
		deployDefinition("histSub", "three-tasks", BpmTaskRejectTest.SETTING);
		// The sign node gets two employee signers, so the parent stays on sign until both of them
		// have agreed.
		deployDefinition("hist", "call", "{\"nodes\":{\"sign\":{\"users\":[{\"id\":\"zhangsan\",\"type\":\"employee\"},{\"id\":\"wangwu\",\"type\":\"employee\"}]}}}");
		String instId = start("hist", "{}", null);
		for (String signer : List.of("zhangsan", "wangwu")) {
			user = signer;
			postJson("/bpm/task/agree", Map.of("taskId", taskOf(instId, signer), "opinion", signer));
		}
		// The sub instance is looked up by parentInstId only after the loop, once both signers
		// have agreed.
		String subId = postJson("/bpm/instance/query", Map.of("parameters", Map.of("parentInstId", instId))).at("/data/dataResult/0/id").asText();
		user = "lisi";
		postJson("/bpm/task/agree", Map.of("taskId", taskOf(subId, "lisi"), "opinion", "sub"));

		JsonNode history = postJson("/bpm/instance/flowHistory", Map.of("procInstId", instId)).get("data");
		assertEquals(List.of("zhangsan", "wangwu"), values(history, "auditor"));
		// Both countersign opinions share the batch of the first history entry, so the batch
		// lookup answers two rows.
		assertEquals(2, get("/bpm/instance/flowHistorySign", "batch", history.at("/0/batch").asText()).get("data").size());
		assertEquals("sub", get("/bpm/instance/flowHistoryCallSub", "instId", instId, "nodeId", "call").at("/data/0/0/opinion").asText());
		assertEquals(List.of("zhangsan", "wangwu"), values(get("/bpm/task/nodeApproval", "instId", instId, "nodeId", "sign").at("/data/approvals"), "auditor"));
		// After lisi agreed on t1 of the sub instance, t2's executor comes from the histSub
		// setting, which names wangwu.
		assertEquals("wangwu", get("/bpm/task/nodeExecutor", "instId", subId, "nodeId", "t2").at("/data/executors/0/id").asText());
	}

	@Test
	void flowImageMarksPendingAndHandledNodes() throws Exception {
		String defId = deployDefinition("histImage", "three-tasks", "{\"nodes\":{\"t1\":{\"users\":[{\"id\":\"lisi\",\"type\":\"employee\"}]}}}");
		String instId = start("histImage", "{}", null);
		user = "lisi";
		postJson("/bpm/task/agree", Map.of("taskId", taskOf(instId, "lisi")));
		JsonNode image = get("/bpm/task/flowImage", "taskId", tasks(instId).get(0).id).get("data");
		// The handled t1 is marked agree and the next node t2 pending, and t3 has no entry yet.
		assertEquals(Map.of("t1", "agree", "t2", "pending"), JSON.convertValue(image.get("nodeStatus"), Map.class));
		assertEquals(image, get("/bpm/instance/flowImageXml", "instId", instId).get("data"));
		// Asking by definition with ignoreInstIdNull gives an empty status map; without that flag
		// and with no instance id, the call answers state 500.
		assertEquals(0, get("/bpm/instance/flowImageXml", "defId", defId, "ignoreInstIdNull", "true").at("/data/nodeStatus").size());
		assertEquals(500, get("/bpm/instance/flowImageXml", "defId", defId).get("state").asInt());
	}
}
