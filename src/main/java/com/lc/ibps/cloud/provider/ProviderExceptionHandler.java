/*
 * Maps exceptions thrown by the providers to APIResult bodies. Validation and binding failures
 * become state 400 with their messages. Anything else becomes 500 and carries the exception class
 * name in cause. Spring picks the handler whose exception type matches most closely, so the
 * catch-all gets only what the specific handlers don't cover.
 */
package com.lc.ibps.cloud.provider;

import java.util.stream.Collectors;

import javax.validation.*;

import org.springframework.validation.BindException;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.ServletRequestBindingException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import com.lc.ibps.cloud.entity.APIResult;

/**
 * 把接口的异常转为接口结果：参数不合法为 400，其他为 500
 */
@RestControllerAdvice
public class ProviderExceptionHandler {

	@ExceptionHandler(ConstraintViolationException.class)
	public APIResult<Void> violation(ConstraintViolationException e) {
		// Messages are sorted before being joined with "; ", so the text is the same whatever
		// order the violations come in.
		return new APIResult<>(APIResult.INVALID, e.getConstraintViolations().stream()
				.map(ConstraintViolation::getMessage).sorted().collect(Collectors.joining("; ")));
	}

	@ExceptionHandler(BindException.class)
	public APIResult<Void> invalid(BindException e) {
		// Uses each error's default message, sorted and joined in the same way as constraint
		// violations.
		return new APIResult<>(APIResult.INVALID, e.getAllErrors().stream()
				.map(ObjectError::getDefaultMessage).sorted().collect(Collectors.joining("; ")));
	}

	@ExceptionHandler({ServletRequestBindingException.class, ValidationException.class})
	public APIResult<Void> rejected(Exception e) {
		// One handler covers both exception types and passes the exception message through
		// unchanged.
		return new APIResult<>(APIResult.INVALID, e.getMessage());
	}

	@ExceptionHandler(Exception.class)
	public APIResult<Void> error(Exception e) {
		APIResult<Void> result = new APIResult<>(APIResult.ERROR, e.getMessage());
		result.cause = e.getClass().getName();
		return result;
	}
}
