/*
 * Stores operation logs, notifications with their receivers, and the demo URL form through the
 * API, then reads them back, partly straight from the repository. The reminder test saves two
 * reminders and runs the reminder job twice. It checks that only the reminder on the open node
 * notifies, and only once within its interval.
 */
package com.lc.ibps.bpmn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import com.lc.ibps.ApiTestBase;
import com.lc.ibps.bpmn.persistence.entity.*;

class BpmNotifyTest extends ApiTestBase {

	@Test
	void logsNotificationsAndTheDemoFormAreStored() throws Exception {
		String logId = postJson("/bpm/oper/log/save", Map.of("procInstId", "i1", "operType", "start")).at("/variables/id").asText();
		assertEquals("start", repository.get(BpmOperLogPo.class, logId).operType);
		String notifyId = postJson("/bpm/oper/notify/save", Map.of("title", "t", "messageType", "inner")).at("/variables/id").asText();
		postJson("/bpm/oper/notify/recer/save", Map.of("notifyId", notifyId, "recerId", "lisi", "isRead", false));
		assertEquals(1, repository.find(BpmOperNotifyRecerPo.class, "notifyId", notifyId).size());

		// The demo form save takes busData as a plain request parameter, so the raw request
		// builder is used instead of a JSON body.
		call(MockMvcRequestBuilders.post("/bpm/demo/url/form/save").param("busData", "{\"name\":\"demo\",\"content\":\"c\"}"));
		String formId = postJson("/bpm/demo/url/form/query", Map.of("parameters", Map.of("name", "demo"))).at("/data/dataResult/0/id").asText();
		// Passing bizKey makes the second save update the existing form rather than add a new one.
		call(MockMvcRequestBuilders.post("/bpm/demo/url/form/save").param("bizKey", formId).param("busData", "{\"name\":\"demo2\"}"));
		assertEquals("demo2", get("/bpm/demo/url/form/get", "id", formId).at("/data/name").asText());
		post("/bpm/demo/url/form/remove", "ids", formId);
		assertTrue(get("/bpm/demo/url/form/get", "id", formId).get("data").isNull());
	}

	@Test
	void aDueReminderNotifiesTheExecutorsOncePerInterval() throws Exception {
		deployDefinition("remind", "three-tasks", "{\"nodes\":{\"t1\":{\"users\":[{\"id\":\"zhangsan\",\"type\":\"employee\"}]}}}");
		// This reminder is on t2, which has no task yet, so it must not fire.
		postJson("/bpm/task/reminder/save", Map.of("procDefKey", "remind", "nodeId", "t2", "name", "later", "dueMinutes", 0, "sendTimes", 5));
		// This reminder is due at once with a 60-minute interval. The first run sends it, and the
		// second run falls inside the interval and sends nothing.
		postJson("/bpm/task/reminder/save", Map.of("procDefKey", "remind", "nodeId", "t1", "name", "hurry", "dueMinutes", 0, "sendTimes", 2, "intervalMinutes", 60));
		String instId = start("remind", "{}", null);
		post("/bpm/reminder/execute");
		post("/bpm/reminder/execute");
		assertEquals(1, repository.find(BpmOperNotifyPo.class, "procInstId", instId).size());
		BpmOperNotifyPo notify = repository.find(BpmOperNotifyPo.class, "procInstId", instId).get(0);
		assertEquals("hurry", notify.title);
		assertEquals("zhangsan", repository.find(BpmOperNotifyRecerPo.class, "notifyId", notify.id).get(0).recerId);
		// remindTimes counts the sends on the task, so the two runs leave it at 1.
		assertEquals(1, tasks(instId).get(0).remindTimes);
	}
}
