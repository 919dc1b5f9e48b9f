/*
 * Describes a company notice as the admin backend returns it, with Lombok generating accessors
 * whose setters return the object so calls can chain. Because of @ExcelIgnoreUnannotated, an Excel
 * export writes only the four fields marked @ExcelProperty, while the rest serve the API alone,
 * such as neighbouring notices, the chosen audience and the publisher.
 */
package com.jt.cloud.module.company.controller.admin.companynotice.vo;

import cn.hutool.json.JSONObject;
import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 公司通知 Response VO")
@Data
@Accessors(chain  = true)
@ExcelIgnoreUnannotated
public class CompanyNoticeRespVO {

    @Schema(description = "主键", requiredMode = Schema.RequiredMode.REQUIRED, example = "")
    @ExcelProperty("主键")
    private Long id;

    @Schema(description = "通知标题")
    @ExcelProperty("通知标题")
    private String title;

    @Schema(description = "通知内容")
    @ExcelProperty("通知内容")
    private String content;

    @Schema(description = "创建时间")
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

    @Schema(description = "封面")
    private String imgUrl;

    @Schema(description = "摘要")
    private String summary;

    /**
     * Neighbour ids are strings, unlike the Long id above, so they reach clients as text.
     */
    @Schema(description = "下一条id")
    private String nextId;

    @Schema(description = "下一条标题")
    private String nextTitle;

    @Schema(description = "上一条id")
    private String previouId;

    @Schema(description = "上一条标题")
    private String previouTitle;

    /**
     * Each entry is a loose JSON object, and this class fixes no shape for it.
     */
    @Schema(description = "选择的用户id集合")
    private List<JSONObject> userIds;

    @Schema(description = "部门id")
    private String deptId;

    @Schema(description = "部门名称")
    private String deptName;

    @Schema(description = "名称")
    private String nickname;

    @Schema(description = "用户id")
    private Long userId;

    private Integer rangeFlag;

    @Schema(description = "发布人")
    private String  creatorName;

    private String departName;

    private Integer platformType;

    @Schema(description = "类型")
    private String  classify;

}
