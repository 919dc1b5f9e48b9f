/*
 * Serves admin HTTP endpoints under /company/notice-user that create, update, delete, fetch, page
 * through and export records linking a user id to a company notice id. Before each handler runs,
 * its @PreAuthorize expression asks the ss bean whether the caller holds the matching permission.
 * The handler then hands the work to the injected service and wraps the outcome with success into
 * a CommonResult. Read paths convert stored data objects to the response VO with BeanUtils.toBean,
 * and the export reuses the paging query before streaming the rows as an Excel sheet.
 */
package com.jt.cloud.module.company.controller.admin.companynoticeuser;

import com.jt.cloud.framework.apilog.core.annotation.ApiAccessLog;
import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.excel.core.util.ExcelUtils;
import com.jt.cloud.module.company.controller.admin.companynoticeuser.vo.CompanyNoticeUserPageReqVO;
import com.jt.cloud.module.company.controller.admin.companynoticeuser.vo.CompanyNoticeUserRespVO;
import com.jt.cloud.module.company.controller.admin.companynoticeuser.vo.CompanyNoticeUserSaveReqVO;
import com.jt.cloud.module.company.dal.dataobject.companynoticeuser.CompanyNoticeUserDO;
import com.jt.cloud.module.company.service.companynoticeuser.CompanyNoticeUserService;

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

import static com.jt.cloud.framework.apilog.core.enums.OperateTypeEnum.EXPORT;
import static com.jt.cloud.framework.common.pojo.CommonResult.success;

@Tag(name = "管理后台 - 公司通知用户")
@RestController
@RequestMapping("/company/notice-user")
@Validated
public class CompanyNoticeUserController {

    /**
     * All data access goes through this service, and the controller keeps no state of its own.
     */
    @Resource
    private CompanyNoticeUserService noticeUserService;

    @PostMapping("/create")
    @Operation(summary = "创建公司通知用户")
    @PreAuthorize("@ss.hasPermission('company:notice-user:create')")
    public CommonResult<Long> createNoticeUser(@Valid @RequestBody CompanyNoticeUserSaveReqVO createReqVO) {
        // The Long the service returns is passed straight through as the data of the response.
        return success(noticeUserService.createNoticeUser(createReqVO));
    }

    @PutMapping("/update")
    @Operation(summary = "更新公司通知用户")
    @PreAuthorize("@ss.hasPermission('company:notice-user:update')")
    public CommonResult<Boolean> updateNoticeUser(@Valid @RequestBody CompanyNoticeUserSaveReqVO updateReqVO) {
        // The service returns nothing here, so a failure can reach the client only as an
        // exception; otherwise the response always carries true.
        noticeUserService.updateNoticeUser(updateReqVO);
        return success(true);
    }

    @DeleteMapping("/delete")
    @Operation(summary = "删除公司通知用户")
    @Parameter(name = "id", description = "编号", required = true)
    @PreAuthorize("@ss.hasPermission('company:notice-user:delete')")
    public CommonResult<Boolean> deleteNoticeUser(@RequestParam("id") Long id) {
        // Single and batch delete are guarded by the same delete permission.
        noticeUserService.deleteNoticeUser(id);
        return success(true);
    }

    @DeleteMapping("/delete-list")
    @Parameter(name = "ids", description = "编号", required = true)
    @Operation(summary = "批量删除公司通知用户")
    @PreAuthorize("@ss.hasPermission('company:notice-user:delete')")
    public CommonResult<Boolean> deleteNoticeUserList(@RequestParam("ids") List<Long> ids) {
        // Spring binds the ids parameter to a list from either a comma-separated value such as
        // ids=1,2,3 or a repeated ids parameter.
        noticeUserService.deleteNoticeUserListByIds(ids);
        return success(true);
    }

    @GetMapping("/get")
    @Operation(summary = "获得公司通知用户")
    @Parameter(name = "id", description = "编号", required = true, example = "1024")
    @PreAuthorize("@ss.hasPermission('company:notice-user:query')")
    public CommonResult<CompanyNoticeUserRespVO> getNoticeUser(@RequestParam("id") Long id) {
        // The data object is copied into the response VO, so the entity type itself is never
        // serialized to the client.
        CompanyNoticeUserDO noticeUser = noticeUserService.getNoticeUser(id);
        return success(BeanUtils.toBean(noticeUser, CompanyNoticeUserRespVO.class));
    }

    @GetMapping("/page")
    @Operation(summary = "获得公司通知用户分页")
    @PreAuthorize("@ss.hasPermission('company:notice-user:query')")
    public CommonResult<PageResult<CompanyNoticeUserRespVO>> getNoticeUserPage(@Valid CompanyNoticeUserPageReqVO pageReqVO) {
        PageResult<CompanyNoticeUserDO> pageResult = noticeUserService.getNoticeUserPage(pageReqVO);
        // Each record of the page is converted to a response VO.
        return success(BeanUtils.toBean(pageResult, CompanyNoticeUserRespVO.class));
    }

    /**
     * ApiAccessLog records this call with the EXPORT operation type, and the Excel columns come
     * from the ExcelProperty fields of the response VO.
     */
    @GetMapping("/export-excel")
    @Operation(summary = "导出公司通知用户 Excel")
    @PreAuthorize("@ss.hasPermission('company:notice-user:export')")
    @ApiAccessLog(operateType = EXPORT)
    public void exportNoticeUserExcel(@Valid CompanyNoticeUserPageReqVO pageReqVO,
              HttpServletResponse response) throws IOException {
        // This overwrites any page size the client sent with PAGE_SIZE_NONE, the framework's
        // no-paging setting, so the export is not cut down to one page. It also changes the bound
        // request object itself.
        pageReqVO.setPageSize(PageParam.PAGE_SIZE_NONE);
        // Only the record list is kept, and the page's total is not used.
        List<CompanyNoticeUserDO> list = noticeUserService.getNoticeUserPage(pageReqVO).getList();
        // 导出 Excel
        ExcelUtils.write(response, "公司通知用户.xls", "数据", CompanyNoticeUserRespVO.class,
                        BeanUtils.toBean(list, CompanyNoticeUserRespVO.class));
    }

}
