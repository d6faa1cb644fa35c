package com.lc.ibps.stubs.org;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.base.service.IOrgService;

/**
 * Stand-in for the organisation service: users and their group memberships read from stubs/org.json.
 */
@Service
public class OrgServiceStub implements IOrgService {

	private final List<User> users;

	public OrgServiceStub() throws IOException {
		users = new ObjectMapper().readValue(new File("stubs/org.json"), new TypeReference<List<User>>() {});
	}

	@Override
	public User getUser(String userId) {
		return users.stream().filter(u -> u.id().equals(userId)).findFirst().orElse(null);
	}

	@Override
	public List<User> getUsersByGroup(String groupType, String groupId) {
		return users.stream().filter(u -> u.groups().stream()
				.anyMatch(g -> g.get("type").equals(groupType) && g.get("id").equals(groupId)))
				.collect(Collectors.toList());
	}
}
