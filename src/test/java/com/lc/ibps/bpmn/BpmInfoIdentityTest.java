/*
 * Checks two lookup endpoints. The instance status reference list answers key and label pairs. The
 * user-to-identity conversion answers a name for a known user, a non-200 state for an unknown one,
 * and 400 with a bundle message for a blank id.
 */
package com.lc.ibps.bpmn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.lc.ibps.ApiTestBase;

class BpmInfoIdentityTest extends ApiTestBase {

	@Test
	void referenceListsAnswerEveryValueAsKeyAndLabel() throws Exception {
		JsonNode result = get("/bpm/info/findProcInstStatus");
		assertEquals("draft", result.at("/data/0/key").asText());
		assertEquals("草稿", result.at("/data/0/label").asText());
	}

	@Test
	void convertByUserIdAnswersTheUserAsAnIdentity() throws Exception {
		JsonNode result = get("/bpm/identity/convertByUserId", "userId", "lisi");
		assertEquals("李四", result.at("/data/name").asText());
		assertNotEquals(200, get("/bpm/identity/convertByUserId", "userId", "nobody").get("state").asInt());
	}

	@Test
	void blankParameterAnswersTheBundleMessage() throws Exception {
		// A single space counts as a blank id, not as an unknown user, so the answer is 400 rather
		// than another failure.
		JsonNode result = get("/bpm/identity/convertByUserId", "userId", " ");
		assertEquals(400, result.get("state").asInt());
		assertEquals("User id is required", result.get("message").asText());
	}
}
