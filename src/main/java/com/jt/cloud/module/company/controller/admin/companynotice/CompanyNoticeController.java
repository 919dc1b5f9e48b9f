/*
 * Exposes REST endpoints under /company/notice to create, update, delete, read, page and export
 * company notices. Each handler delegates to CompanyNoticeService and wraps the result in
 * CommonResult, except the export, which writes a spreadsheet straight to the servlet response.
 * Admin endpoints are gated by @PreAuthorize permission expressions, while /get/detail and
 * /pageList carry no such check. Request bodies and page queries are validated by @Valid before
 * the service sees them.
 */
package com.jt.cloud.module.company.controller.admin.companynotice;

import cn.hutool.core.util.ObjectUtil;

import com.jt.cloud.framework.apilog.core.annotation.ApiAccessLog;
import com.jt.cloud.framework.apilog.core.enums.OperateTypeEnum;
import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.excel.core.util.ExcelUtils;
import com.jt.cloud.module.company.controller.admin.companynotice.vo.CompanyNoticePageReqVO;
import com.jt.cloud.module.company.controller.admin.companynotice.vo.CompanyNoticeRespVO;
import com.jt.cloud.module.company.controller.admin.companynotice.vo.CompanyNoticeSaveReqVO;
import com.jt.cloud.module.company.dal.dataobject.companynotice.CompanyNoticeDO;
import com.jt.cloud.module.company.service.companynotice.CompanyNoticeService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.Valid;

import java.io.IOException;
import java.util.List;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "管理后台 - 公司新闻资讯/管理制度")
@RestController
@RequestMapping("/company/notice")
@Validated
public class CompanyNoticeController {

	/**
	 * The service does all persistence and DO-to-VO conversion, and the controller keeps no state
	 * of its own.
	 */
	@Resource
	private CompanyNoticeService noticeService;

	@PostMapping("/create")
	@Operation(summary = "创建")
	@PreAuthorize("@ss.hasPermission('company:notice:create')")
	public CommonResult<Long> createNotice(
			@Valid @RequestBody CompanyNoticeSaveReqVO createReqVO) {
		// Returns the identifier produced by the service. Unlike update, this passes rangeFlag
		// through as received, with no default applied.
		return CommonResult.success(noticeService.createNotice(createReqVO));
	}

	@PutMapping("/update")
	@Operation(summary = "更新")
	@PreAuthorize("@ss.hasPermission('company:notice:update')")
	public CommonResult<Boolean> updateNotice(
			@Valid @RequestBody CompanyNoticeSaveReqVO updateReqVO) {
		// 未指定范围标识时默认为 1
		if (ObjectUtil.isEmpty(updateReqVO.getRangeFlag())) {
			// Hutool's isEmpty treats any non-null Integer as non-empty, so only a missing
			// rangeFlag is replaced and an explicit 0 is kept.
			updateReqVO.setRangeFlag(1);
		}
		// The request object is changed in place before this call, so the service receives the
		// defaulted rangeFlag.
		noticeService.updateNotice(updateReqVO);
		return CommonResult.success(true);
	}

	@DeleteMapping("/delete")
	@Operation(summary = "删除")
	@Parameter(name = "id", description = "编号", required = true)
	@PreAuthorize("@ss.hasPermission('company:notice:delete')")
	public CommonResult<Boolean> deleteNotice(@RequestParam("id") Long id) {
		// Succeeds with true once the service returns; any failure has to surface as an exception
		// from the service.
		noticeService.deleteNotice(id);
		return CommonResult.success(true);
	}

	@DeleteMapping("/delete-list")
	@Parameter(name = "ids", description = "编号", required = true)
	@Operation(summary = "批量删除")
	@PreAuthorize("@ss.hasPermission('company:notice:delete')")
	public CommonResult<Boolean> deleteNoticeList(@RequestParam("ids") List<Long> ids) {
		// The whole id list goes to the service in a single call rather than one delete per id.
		noticeService.deleteNoticeListByIds(ids);
		return CommonResult.success(true);
	}

	@GetMapping("/get")
	@Operation(summary = "获得")
	@Parameter(name = "id", description = "编号", required = true, example = "1024")
	@PreAuthorize("@ss.hasPermission('company:notice:query')")
	public CommonResult<CompanyNoticeRespVO> getNotice(@RequestParam("id") Long id) {
		CompanyNoticeDO notice = noticeService.getNotice(id);
		CompanyNoticeRespVO vo = new CompanyNoticeRespVO();
		// When no notice is found the handler still succeeds, returning an empty RespVO rather
		// than null, so clients must inspect the fields instead of testing for absent data.
		if(ObjectUtil.isNotEmpty(notice)){
			vo = noticeService.getCompanyNoticeRespVO(notice);
		}
		return CommonResult.success(vo);
	}

    @GetMapping("/get/detail")
    @Operation(summary = "门户-详情")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    public CommonResult<CompanyNoticeRespVO> getNoticeDetail(@RequestParam("id") Long id) {
        // Uses the same lookup and conversion as /get, but without a permission check, and adds a
        // category label.
        CompanyNoticeDO notice = noticeService.getNotice(id);
        CompanyNoticeRespVO vo = new CompanyNoticeRespVO();
        if(ObjectUtil.isNotEmpty(notice)){
            vo = noticeService.getCompanyNoticeRespVO(notice);
            // Maps typeFlag to the classify label. For example, typeFlag 3 sets "项目管理", while a
            // value outside 1 to 4 keeps whatever classify getCompanyNoticeRespVO produced.
            if(notice.getTypeFlag()==1){
                vo.setClassify("新闻资讯");
            }else if(notice.getTypeFlag()==2){
                vo.setClassify("管理制度");
            } else if(notice.getTypeFlag()==3){
                vo.setClassify("项目管理");
            }else if(notice.getTypeFlag()==4){
                vo.setClassify("门户轮播图");
            }
        }
        return CommonResult.success(vo);
    }

	@GetMapping("/page")
	@Operation(summary = "分页")
	@PreAuthorize("@ss.hasPermission('company:notice:query')")
	public CommonResult<PageResult<CompanyNoticeRespVO>> getNoticePage(
			@Valid CompanyNoticePageReqVO pageReqVO) {
		// Filters from pageReqVO go to the service unchanged, and BeanUtils.toBean converts the
		// resulting DO page into RespVO entries.
		return CommonResult.success(
				BeanUtils.toBean(noticeService.getNoticePage(pageReqVO), CompanyNoticeRespVO.class));
	}

	/**
	 * 门户分页
	 */
	@GetMapping("/pageList")
	@Operation(summary = "门户分页")
	public CommonResult<PageResult<CompanyNoticeRespVO>> pageList(
			@Valid CompanyNoticePageReqVO pageReqVO) {
		// Runs the same query and conversion as getNoticePage, but needs no notice query
		// permission.
		return CommonResult.success(
				BeanUtils.toBean(noticeService.getNoticePage(pageReqVO), CompanyNoticeRespVO.class));
	}

	@GetMapping("/export-excel")
	@Operation(summary = "导出通知 Excel")
	@PreAuthorize("@ss.hasPermission('company:notice:export')")
	@ApiAccessLog(operateType = OperateTypeEnum.EXPORT)
	public void exportNoticeExcel(@Valid CompanyNoticePageReqVO pageReqVO,
								  HttpServletResponse response) throws IOException {
		// Replaces the caller's page size with PAGE_SIZE_NONE before querying. The export
		// therefore reuses the paging query and takes its rows from getList on the result.
		pageReqVO.setPageSize(PageParam.PAGE_SIZE_NONE);
		List<CompanyNoticeDO> list = noticeService.getNoticePage(pageReqVO).getList();
		// 导出 Excel
		ExcelUtils.write(response, "公司通知.xls", "数据", CompanyNoticeRespVO.class,
				BeanUtils.toBean(list, CompanyNoticeRespVO.class));
	}

}
