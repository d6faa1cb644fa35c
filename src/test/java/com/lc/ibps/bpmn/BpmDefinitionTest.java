/*
 * Integration tests for the definition API, run through MockMvc against the shared Spring context
 * and in-memory database. They cover saving, querying, copying, categorising and removing
 * definitions, and the key check. They also cover deploy, suspend and recover, XML download,
 * export and import, favorites, settings with their form variables and buttons, and the cache
 * endpoints. Each test uses keys of its own because all tests share one database.
 */
package com.lc.ibps.bpmn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import com.fasterxml.jackson.databind.JsonNode;
import com.lc.ibps.ApiTestBase;

class BpmDefinitionTest extends ApiTestBase {

	@Test
	void definitionsAreSavedFoundCopiedCategorisedAndRemoved() throws Exception {
		String defId = saveDefinition("defCrud", "three-tasks", null);
		// The modeler save answers the new definition id in data, not in variables.
		String modelerId = postJson("/bpm/modeler/save", Map.of("defKey", "defCrudM", "name", "modeler", "bpmnXml", "<x/>")).get("data").asText();
		// The defKey value ends in %, and the count of 2 shows that both defCrud and defCrudM
		// match it.
		JsonNode found = postJson("/bpm/definition/query", Map.of("parameters", Map.of("defKey", "defCrud%")));
		assertEquals(2, found.at("/data/pageResult/totalCount").asInt());
		// A definition that is saved but not deployed has status draft.
		assertEquals("draft", get("/bpm/definition/get", "defId", defId).at("/data/status").asText());

		// The copy writes the new key into the process id of the XML, which the next assert
		// checks.
		post("/bpm/definition/copy", "oldDefId", defId, "newDefKey", "defCrudC");
		assertTrue(get("/bpm/definition/getByDefKey", "defKey", "defCrudC").at("/data/bpmnXml").asText().contains("id=\"defCrudC\""));
		post("/bpm/definition/setCategory", "typeId", "hr", "defIds", defId);
		assertEquals("hr", get("/bpm/definition/get", "defId", defId).at("/data/typeId").asText());

		// defIds takes a comma-separated list, here both definitions this test created.
		post("/bpm/definition/remove", "defIds", defId + "," + modelerId);
		// A removed id still answers a result whose data is null.
		assertTrue(get("/bpm/definition/get", "defId", defId).get("data").isNull());
	}

	@Test
	void checkExistIgnoresTheDefinitionItself() throws Exception {
		String defId = saveDefinition("defExist", "three-tasks", null);
		// The definition named by defId is left out, so its own key is not reported as taken,
		// while another id with the same key is.
		assertFalse(get("/bpm/definition/checkExist", "defId", defId, "defKey", "defExist").get("data").asBoolean());
		assertTrue(get("/bpm/definition/checkExist", "defId", "other", "defKey", "defExist").get("data").asBoolean());
		// Without defId, a key no definition uses reports false.
		assertFalse(get("/bpm/definition/checkExist", "defKey", "defNone").get("data").asBoolean());
		// Copying onto a key that is already in use fails with state 500.
		assertEquals(500, post("/bpm/definition/copy", "oldDefId", defId, "newDefKey", "defExist").get("state").asInt());
	}

	@Test
	void lifecycleDeploysSuspendsRecoversAndDownloads() throws Exception {
		String defId = deployDefinition("defCycle", "three-tasks", null);
		JsonNode def = get("/bpm/definition/get", "defId", defId).get("data");
		assertEquals("deploy", def.get("status").asText());
		// The first deployment of a definition has version 1.
		assertEquals(1, def.get("version").asInt());
		String instId = start("defCycle", "{}", null);
		post("/bpm/definition/suspend", "defId", defId, "cascade", "true");
		assertEquals("suspend", get("/bpm/definition/get", "defId", defId).at("/data/status").asText());
		// The re-saved XML replaces third with later and is deployed again, but the flow image of
		// the instance started earlier still contains third.
		postJson("/bpm/modeler/save", Map.of("defId", defId, "defKey", "defCycle", "bpmnXml", def.get("bpmnXml").asText().replace("third", "later")));
		post("/bpm/definition/deploy", "defId", defId);
		assertEquals(200, post("/bpm/definition/batchRecover", "defIds", defId, "cascade", "true").get("state").asInt());
		assertEquals("deploy", get("/bpm/definition/get", "defId", defId).at("/data/status").asText());
		assertTrue(get("/bpm/instance/flowImageXml", "instId", instId).at("/data/bpmnXml").asText().contains("third"));

		// The download writes straight to the response, so the raw MockMvc response is read
		// instead of JSON; the file name is the key plus .bpmn.
		var response = mvc.perform(MockMvcRequestBuilders.get("/bpm/definition/bpmnXml").param("defId", defId).param("type", "bpmn"))
				.andReturn().getResponse();
		assertEquals("attachment; filename=defCycle.bpmn", response.getHeader("Content-Disposition"));
		assertTrue(response.getContentAsString(StandardCharsets.UTF_8).contains("process id=\"defCycle\""));
	}

	@Test
	void exportedDefinitionsImportBackWithTheirSettings() throws Exception {
		// Only the first definition carries a setting, so the import can check that settings
		// survive the round trip.
		String first = saveDefinition("defEx1", "three-tasks", "{\"form\":{\"key\":\"leave\"}}");
		String second = saveDefinition("defEx2", "three-tasks", null);
		// Export answers the file as raw bytes.
		byte[] file = mvc.perform(MockMvcRequestBuilders.post("/bpm/definition/export").param("ids", first + "," + second))
				.andReturn().getResponse().getContentAsByteArray();
		// Both definitions are removed first, so getByDefKey can only find the imported copies.
		post("/bpm/definition/remove", "defIds", first + "," + second);

		// The uploaded part must be named multipartFile.
		call(MockMvcRequestBuilders.multipart("/bpm/definition/importBpm").file(new MockMultipartFile("multipartFile", file)));
		JsonNode back = get("/bpm/definition/getByDefKey", "defKey", "defEx1").get("data");
		assertEquals("{\"form\":{\"key\":\"leave\"}}", back.get("setting").asText());
		assertEquals("defEx2", get("/bpm/definition/getByDefKey", "defKey", "defEx2").at("/data/defKey").asText());
	}

	@Test
	void favoritesAreListedInTheSortedOrderAndRemoved() throws Exception {
		user = "wangwu";
		String a = saveDefinition("favA", "three-tasks", null), b = saveDefinition("favB", "three-tasks", null);
		post("/bpm/definition/saveFavorites", "defIds", a + "," + b);
		// Sorting a then b in descending order puts favB first in the favorited list.
		post("/bpm/definition/sortFavorites", "defIds", a + "," + b, "sort", "desc");
		JsonNode list = postJson("/bpm/initiated/query/favorited", Map.of());
		assertEquals("favB", list.at("/data/dataResult/0/defKey").asText());
		post("/bpm/definition/removeFavorites", "defIds", b);
		// After favB is removed, one favorite is left.
		assertEquals(1, postJson("/bpm/initiated/query/favorited", Map.of()).at("/data/pageResult/totalCount").asInt());
	}

	@Test
	void settingsAreSavedBothWaysAndFeedFormVariablesAndButtons() throws Exception {
		String defId = saveDefinition("defSetting", "three-tasks", null);
		// This saveSetting takes the setting as a form parameter; the /vo variant below takes a
		// JSON body.
		post("/bpm/definition/saveSetting", "defId", defId, "data", "{\"nodes\":{\"t1\":{\"users\":[]}}}");
		assertTrue(get("/bpm/definition/setting", "defId", defId).at("/data/setting/nodes/t1").has("users"));
		postJson("/bpm/definition/saveSetting/vo", Map.of("defId", defId, "data", "{\"form\":{\"key\":\"purchase\"}}"));
		// Asked by defKey with parent ids, the answer holds both the setting and the nodes, and
		// the third node is a userTask.
		JsonNode setting = get("/bpm/definition/setting", "defKey", "defSetting", "parentDefId", defId, "parentNodeId", "t1").get("data");
		assertEquals("purchase", setting.at("/setting/form/key").asText());
		assertEquals("userTask", setting.at("/nodes/2/type").asText());

		// With the purchase form key set, the built form variables include a field with key
		// amount.
		assertTrue(get("/bpm/definition/buildFormVars", "defId", defId).get("data").asText().contains("\"key\":\"amount\""));
		JsonNode byForm = postJson("/bpm/definition/queryByFormKey", Map.of("parameters", Map.of("formKey", "purchase")));
		// Only defSetting comes back for form key purchase.
		assertEquals(List.of("defSetting"), byForm.at("/data/dataResult").findValuesAsText("defKey"));
		// A userTask offers nine editable buttons, and the second initial button of a start node
		// is saveDraft.
		assertEquals(9, get("/bpm/definition/editButton", "nodeType", "userTask").get("data").size());
		assertEquals("saveDraft", get("/bpm/definition/initButton", "nodeType", "start").at("/data/1/alias").asText());
	}

	@Test
	void cachesAreListedAndCleared() throws Exception {
		// bpmDefine is one of the caches the manager lists.
		assertTrue(get("/office/cache/system/names").get("data").toString().contains("bpmDefine"));
		assertEquals(200, post("/office/cache/system/clear", "name", "bpmDefine").get("state").asInt());
		// With no name, every cache is cleared and the state is 200.
		assertEquals(200, post("/office/cache/system/clear").get("state").asInt());
		// An unknown cache name gives state 500.
		assertEquals(500, post("/office/cache/system/clear", "name", "none").get("state").asInt());
	}
}
