/*
 * Carries the filter fields for paging company notices and inherits its paging fields from
 * PageParam. Lombok generates accessors with chained setters that return this, and equals,
 * hashCode and toString include the inherited fields.
 */
package com.jt.cloud.module.company.controller.admin.companynotice.vo;

import com.jt.cloud.framework.common.pojo.PageParam;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.format.annotation.DateTimeFormat;

@Schema(description = "管理后台 - 公司通知分页 Request VO")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class CompanyNoticePageReqVO extends PageParam {

	@Schema(description = "通知标题")
	private String title;

	@Schema(description = "通知内容")
	private String content;

	/**
	 * Each element of the array is parsed from text with the yyyy-MM-dd HH:mm:ss pattern.
	 */
	@Schema(description = "创建时间")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime[] createTime;

    @Schema(description = "摘要")
    private String summary;

    @Schema(description = "封面")
    private String imgUrl;

	/**
	 * Values 1 to 4 match the labels that getNoticeDetail assigns to classify.
	 */
	@Schema(description = "类型标识，1 新闻资讯 2 管理制度 3 项目管理  4 门户轮播图")
	private Integer typeFlag;

	@Schema(description = "平台类型 1 PC   2 移动")
	private Integer platformType;

	@Schema(description = "通知公告类型")
	private String classify;

}
