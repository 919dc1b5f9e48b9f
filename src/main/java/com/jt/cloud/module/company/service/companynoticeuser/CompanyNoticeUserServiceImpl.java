/*
 * Keeps links between notices and users in the mapper's table, and fills link rows with user
 * details fetched from the admin user API. The paged query and the per-notice list share one path:
 * load the link rows, return early when none match, fetch users by the rows' user ids, index the
 * users by id, then copy each user's fields onto its row. A row whose user is not returned is kept
 * and backed by an empty user object. Two methods are marked TenantIgnore.
 */
package com.jt.cloud.module.company.service.companynoticeuser;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.tenant.core.aop.TenantIgnore;
import com.jt.cloud.module.company.controller.admin.companynotice.vo.CompanyNoticeRespVO;
import com.jt.cloud.module.company.controller.admin.companynoticeuser.vo.CompanyNoticeUserPageReqVO;
import com.jt.cloud.module.company.controller.admin.companynoticeuser.vo.CompanyNoticeUserSaveReqVO;
import com.jt.cloud.module.company.dal.dataobject.companynoticeuser.CompanyNoticeUserDO;
import com.jt.cloud.module.company.dal.mysql.companynoticeuser.CompanyNoticeUserMapper;
import com.jt.cloud.module.system.api.user.AdminUserApi;
import com.jt.cloud.module.system.api.user.dto.AdminUserRespDTO;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;
import org.springframework.validation.annotation.Validated;

/**
 * 公告用户关联 Service 实现类
 *
 */
@Service
@Validated
@Slf4j
public class CompanyNoticeUserServiceImpl extends ServiceImpl<CompanyNoticeUserMapper, CompanyNoticeUserDO> implements CompanyNoticeUserService {

    @Resource
    private CompanyNoticeUserMapper noticeUserMapper;

    /**
     * Returns results wrapped in CommonResult, so every caller here checks for failure before
     * reading the data.
     */
    @Resource
    private AdminUserApi adminUserApi;

    @Override
    public Long createNoticeUser(CompanyNoticeUserSaveReqVO createReqVO) {
        // 插入
        CompanyNoticeUserDO noticeUser = BeanUtils.toBean(createReqVO, CompanyNoticeUserDO.class);
        // MyBatis-Plus writes the generated key back onto the entity, so the id returned below is
        // only set after this insert.
        noticeUserMapper.insert(noticeUser);
        // 返回
        return noticeUser.getId();
    }

    @Override
    public void updateNoticeUser(CompanyNoticeUserSaveReqVO updateReqVO) {
        // 更新
        CompanyNoticeUserDO updateObj = BeanUtils.toBean(updateReqVO, CompanyNoticeUserDO.class);
        // The row is matched by the request's id, and under MyBatis-Plus's default update strategy
        // fields left null in the request are not written.
        noticeUserMapper.updateById(updateObj);
    }

    @Override
    public void deleteNoticeUser(Long id) {
        // 删除
        noticeUserMapper.deleteById(id);
    }

    @Override
    @TenantIgnore
    public void deleteNoticeUserListByIds(List<Long> ids) {
        noticeUserMapper.deleteByIds(ids);
    }

    @Override
    public CompanyNoticeUserDO getNoticeUser(Long id) {
        return noticeUserMapper.selectById(id);
    }

    @Override
    @TenantIgnore
    public PageResult<CompanyNoticeUserDO> getNoticeUserPage(CompanyNoticeUserPageReqVO pageReqVO) {
        PageResult<CompanyNoticeUserDO> result = new PageResult<>();
        // Passing this page object to the mapper lets the pagination interceptor apply the offset
        // and limit and count the total matches.
        Page<CompanyNoticeUserDO> page = new Page<>(pageReqVO.getPageNo(), pageReqVO.getPageSize());
        List<CompanyNoticeUserDO> noticeUserDOList = this.noticeUserMapper.selectPageList(page, pageReqVO);
        // Returning here means the user API is never called with an empty id list.
        if (noticeUserDOList.isEmpty()) {
            return PageResult.empty();
        }
        // User ids are sent as they appear, duplicates included, when one user is linked more than
        // once.
        CommonResult<List<AdminUserRespDTO>> userListRlt = adminUserApi.getUserList(noticeUserDOList.stream().map(CompanyNoticeUserDO::getUserId).toList());
        if (!userListRlt.isSuccess()) {
            // checkError throws on a failed result, so a failed call never reaches getData below.
            userListRlt.checkError();
        }
        // Collectors.toMap throws IllegalStateException if the API returns two users with the same
        // id.
        Map<Long, AdminUserRespDTO> userMap = userListRlt.getData().stream().collect(Collectors.toMap(AdminUserRespDTO::getId, u -> u));

        noticeUserDOList.forEach(t -> {
            // A user the system server no longer returns leaves nickname and username null.
            AdminUserRespDTO user = userMap.getOrDefault(t.getUserId(), new AdminUserRespDTO());
            t.setNickname(user.getNickname());
            t.setUsername(user.getUsername());
        });
        // Total is the count of all matching links, which the pagination interceptor writes into page.
        result.setTotal(page.getTotal());
        // The list holds the same entities the mapper returned, with names set on them in place.
        result.setList(noticeUserDOList);
        return result;
    }

    @Override
    public List<CompanyNoticeRespVO> getList(Long noticeId) {
        LambdaQueryWrapper<CompanyNoticeUserDO> lambdaQueryWrapper = Wrappers.lambdaQuery();
        lambdaQueryWrapper.eq(CompanyNoticeUserDO::getNoticeId, noticeId);
        // Uses the inherited list with no paging, so every link of the notice is loaded at once.
        List<CompanyNoticeUserDO> noticeUserDOList = this.list(lambdaQueryWrapper);
        if (CollUtil.isEmpty(noticeUserDOList)) {
            // Gives back a new empty list rather than calling the user API.
            return CollUtil.newArrayList();
        }
        // Same rules as the paged query: a failed result throws, returned user ids must be unique,
        // and a user no longer returned keeps only its id.
        CommonResult<List<AdminUserRespDTO>> userListRlt = adminUserApi.getUserList(noticeUserDOList.stream().map(CompanyNoticeUserDO::getUserId).toList());
        // Called on every result, so a failure throws before getData is read.
        userListRlt.checkError();
        Map<Long, AdminUserRespDTO> adminUserRespDtoMap = userListRlt.getData().stream().collect(Collectors.toMap(AdminUserRespDTO::getId, adminUserRespDTO -> adminUserRespDTO));
        List<CompanyNoticeRespVO> vo = noticeUserDOList.stream().map(companyNoticeUserDO -> {
            AdminUserRespDTO adminUserRespDTO = adminUserRespDtoMap.getOrDefault(companyNoticeUserDO.getUserId(), new AdminUserRespDTO());
            CompanyNoticeRespVO respVO = new CompanyNoticeRespVO();
            respVO.setId(companyNoticeUserDO.getId());
            // A user without a department keeps deptId null.
            respVO.setDeptId(StrUtil.toStringOrNull(adminUserRespDTO.getDeptId()));
            respVO.setNickname(adminUserRespDTO.getNickname());
            respVO.setUserId(companyNoticeUserDO.getUserId());
            respVO.setDeptName(adminUserRespDTO.getDeptName());
            return respVO;
        }).toList();
        // Logs the whole converted list at info level on every call.
        log.info("转换结果：{}",vo);
        return vo;
    }
}
