/*
 * Uniform response envelope: success builds a result with code 0, the data and an empty msg;
 * isSuccess compares the code with 0; checkError turns any other code into an
 * IllegalStateException that carries both code and msg.
 */
package com.jt.cloud.framework.common.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 通用返回：code 为 0 表示成功，data 为数据，msg 为错误提示
 */
@Data
@Accessors(chain = true)
public class CommonResult<T> {

    public static final int SUCCESS_CODE = 0;

    private Integer code;

    private T data;

    private String msg;

    public static <T> CommonResult<T> success(T data) {
        return new CommonResult<T>().setCode(SUCCESS_CODE).setData(data).setMsg("");
    }

    @JsonIgnore
    public boolean isSuccess() {
        // Comparing through Integer.valueOf keeps a null code from being unboxed, so a result with
        // no code counts as failed instead of throwing a NullPointerException.
        return Integer.valueOf(SUCCESS_CODE).equals(code);
    }

    /**
     * 不成功时抛出异常
     */
    public void checkError() {
        if (!isSuccess()) {
            throw new IllegalStateException("远程调用失败 code=" + code + " msg=" + msg);
        }
    }

}
