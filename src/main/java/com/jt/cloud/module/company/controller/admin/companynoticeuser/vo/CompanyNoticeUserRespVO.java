/*
 * Defines the output shape shared by the single read, the paged listing and the Excel export of
 * notice-user links.
 */
package com.jt.cloud.module.company.controller.admin.companynoticeuser.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * ExcelIgnoreUnannotated turns only ExcelProperty fields into columns, each headed by its
 * annotation text. All five fields here are annotated, so every field is exported.
 */
@Schema(description = "管理后台 - 公司通知用户 Response VO")
@Data
@Accessors(chain = true)
@ExcelIgnoreUnannotated
public class CompanyNoticeUserRespVO {

    @Schema(description = "主键", requiredMode = Schema.RequiredMode.REQUIRED, example = "32030")
    @ExcelProperty("主键")
    private Long id;

    @Schema(description = "用户id", example = "12436")
    @ExcelProperty("用户id")
    private Long userId;

    @Schema(description = "公司通知id", example = "11004")
    @ExcelProperty("公司通知id")
    private Long noticeId;

    /**
     * Nickname and username appear only on this output type and not in the save request.
     */
    @Schema(description = "用户姓名", example = "12436")
    @ExcelProperty("用户姓名")
    private String nickname;

    @Schema(description = "用户工号", example = "12436")
    @ExcelProperty("用户工号")
    private String username;

}
