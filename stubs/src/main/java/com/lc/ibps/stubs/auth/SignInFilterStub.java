package com.lc.ibps.stubs.auth;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

import com.lc.ibps.api.base.util.ContextUtil;

/**
 * Stand-in for sign-in: the current user is the id in the X-User-Id request header, unchecked.
 */
@Component
public class SignInFilterStub extends OncePerRequestFilter {

	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
			throws ServletException, IOException {
		ContextUtil.setCurrentUserId(request.getHeader("X-User-Id"));
		try {
			chain.doFilter(request, response);
		} finally {
			ContextUtil.setCurrentUserId(null);
		}
	}
}
