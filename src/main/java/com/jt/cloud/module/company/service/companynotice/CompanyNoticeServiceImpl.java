/*
 * Manages broadcast notices and their recipient rows. Creating or updating a notice also writes
 * one recipient row per target user. Under range flag 1 the targets are the full id list from
 * AdminUserApi; under range flag 2 they are the ids in the request's userIds JSON objects. Notice
 * rows go through CompanyNoticeMapper and recipient rows through CompanyNoticeUserService.
 * Building a display view joins the notice with its id-adjacent neighbours, the creator's nickname
 * and department from AdminUserApi, and the stored recipient list.
 */
package com.jt.cloud.module.company.service.companynotice;

import cn.hutool.core.util.ObjUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.google.common.collect.Lists;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.company.controller.admin.companynotice.vo.CompanyNoticePageReqVO;
import com.jt.cloud.module.company.controller.admin.companynotice.vo.CompanyNoticeRespVO;
import com.jt.cloud.module.company.controller.admin.companynotice.vo.CompanyNoticeSaveReqVO;
import com.jt.cloud.module.company.dal.dataobject.companynotice.CompanyNoticeDO;
import com.jt.cloud.module.company.dal.dataobject.companynoticeuser.CompanyNoticeUserDO;
import com.jt.cloud.module.company.dal.mysql.companynotice.CompanyNoticeMapper;
import com.jt.cloud.module.company.service.companynoticeuser.CompanyNoticeUserService;
import com.jt.cloud.module.system.api.user.AdminUserApi;
import com.jt.cloud.module.system.api.user.dto.AdminUserRespDTO;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;

/**
 * 企业广播消息 Service 实现类
 *
 */
@Service
@Validated
public class CompanyNoticeServiceImpl implements CompanyNoticeService {

    @Resource
    private CompanyNoticeMapper companyNoticeMapper;
    /**
     * Remote user API, used here for all user ids and for single-user lookups.
     */
    @Resource
    private AdminUserApi adminUserApi;
    @Autowired
    private CompanyNoticeUserService companyNoticeUserService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long createNotice(CompanyNoticeSaveReqVO createReqVO) {
        CompanyNoticeDO cndo = BeanUtils.toBean(createReqVO, CompanyNoticeDO.class);
        // A missing range flag defaults to 1 (all users), so the later == comparisons never unbox
        // null. Any flag other than 1 or 2 stores the notice with no recipient rows.
        if (ObjectUtil.isEmpty(cndo.getRangeFlag())) {
            cndo.setRangeFlag(1);
        }
        // 插入
        companyNoticeMapper.insert(cndo);

        //全体成员群发
        if (cndo.getRangeFlag() == 1) {
            // The insert above has already filled cndo's generated id, which each recipient row
            // references as its notice id.
            List<Long> userIdsList = adminUserApi.getUserIdsList();
            List<CompanyNoticeUserDO> cnudos = new ArrayList<>();
            for (Long userId : userIdsList) {
                CompanyNoticeUserDO cnudo = new CompanyNoticeUserDO();
                cnudo.setNoticeId(cndo.getId());
                cnudo.setUserId(userId);
                cnudos.add(cnudo);
            }
            // An empty user list skips saveBatch entirely.
            if (!cnudos.isEmpty()) {
                companyNoticeUserService.saveBatch(cnudos);
            }
        } else if (cndo.getRangeFlag() == 2) {
            //部分成员群发
            if (ObjectUtil.isNotEmpty(createReqVO.getUserIds())) {
                List<CompanyNoticeUserDO> cnudos = Lists.newArrayList();
                for (JSONObject json : createReqVO.getUserIds()) {
                    CompanyNoticeUserDO cnudo = new CompanyNoticeUserDO();
                    cnudo.setNoticeId(cndo.getId());
                    // Each entry needs a numeric "id" string: {"id":"42"} becomes user 42. A
                    // non-numeric value throws NumberFormatException, and rollbackFor =
                    // Exception.class then undoes the notice insert as well.
                    cnudo.setUserId(Long.parseLong(json.getStr("id")));
                    cnudos.add(cnudo);
                }
                if (!cnudos.isEmpty()) {
                    companyNoticeUserService.saveBatch(cnudos);
                }
            }
        }
        // 返回
        return cndo.getId();
    }

    /**
     * The notice's recipients are replaced wholesale. Every row for this notice id is deleted, the
     * set is rebuilt from the range flag as in createNotice, and only then is the notice row
     * updated. No default is applied here, so rangeFlag must be present. With flag 2 and no
     * userIds, the notice ends with no recipients. A runtime failure such as an id parse error
     * rolls back the delete too.
     */
    @Override
    @Transactional
    public void updateNotice(CompanyNoticeSaveReqVO updateReqVO) {
        //更新群发关联成员列表信息
        LambdaQueryWrapper<CompanyNoticeUserDO> queryWrapper = Wrappers.lambdaQuery();
        queryWrapper.eq(CompanyNoticeUserDO::getNoticeId, updateReqVO.getId());
        companyNoticeUserService.remove(queryWrapper);
        //全体成员群发
        List<CompanyNoticeUserDO> cnudos;
        if (updateReqVO.getRangeFlag() == 1) {
            List<Long> userIdsList = adminUserApi.getUserIdsList();
            cnudos = new ArrayList<>();
            for (Long userId : userIdsList) {
                CompanyNoticeUserDO cnudo = new CompanyNoticeUserDO();
                cnudo.setNoticeId(updateReqVO.getId());
                cnudo.setUserId(userId);
                cnudos.add(cnudo);
            }
            if (!cnudos.isEmpty()) {
                companyNoticeUserService.saveBatch(cnudos);
            }
        } else if (updateReqVO.getRangeFlag() == 2) {
            //部分成员群发
            if (ObjectUtil.isNotEmpty(updateReqVO.getUserIds())) {
                cnudos = new ArrayList<>();
                for (JSONObject json : updateReqVO.getUserIds()) {
                    CompanyNoticeUserDO cnudo = new CompanyNoticeUserDO();
                    cnudo.setNoticeId(updateReqVO.getId());
                    cnudo.setUserId(Long.parseLong(json.getStr("id")));
                    cnudos.add(cnudo);
                }
                if (!cnudos.isEmpty()) {
                    companyNoticeUserService.saveBatch(cnudos);
                }
            }
        }
        //更新消息信息
        CompanyNoticeDO cndo = BeanUtils.toBean(updateReqVO, CompanyNoticeDO.class);
        companyNoticeMapper.updateById(cndo);
    }

    @Override
    public void deleteNotice(Long id) {
        // 删除
        companyNoticeMapper.deleteById(id);
    }

    @Override
    public void deleteNoticeListByIds(List<Long> ids) {
        // 删除
        companyNoticeMapper.deleteByIds(ids);
    }

    @Override
    public CompanyNoticeDO getNotice(Long id) {
        return companyNoticeMapper.selectById(id);
    }

    @Override
    public PageResult<CompanyNoticeDO> getNoticePage(CompanyNoticePageReqVO pageReqVO) {
        return companyNoticeMapper.selectPage(pageReqVO);
    }


    @Override
    public CompanyNoticeRespVO getNextTitle(final CompanyNoticeDO notice) {
        // "Next" means the closest lower id. The query takes lower ids, highest first, limited to
        // one row, fetching only id and title. With ids 3, 7 and 9 and the current id 7, it
        // returns 3.
        CompanyNoticeDO cndo = companyNoticeMapper.selectOne(
                new LambdaQueryWrapper<CompanyNoticeDO>()
                        .lt(CompanyNoticeDO::getId, notice.getId())
                        .select(CompanyNoticeDO::getId, CompanyNoticeDO::getTitle)
                        .orderByDesc(CompanyNoticeDO::getId).last("LIMIT 1")
        );
        // When no lower id exists, an empty VO is returned rather than null, so callers can read
        // its getters directly.
        CompanyNoticeRespVO vo = new CompanyNoticeRespVO();
        if (ObjectUtil.isNotEmpty(cndo)) {
            vo = BeanUtils.toBean(cndo, CompanyNoticeRespVO.class);
        }
        return vo;
    }

    @Override
    public CompanyNoticeRespVO getPreviouTitle(final CompanyNoticeDO notice) {
        // "Previous" means the closest higher id. With ids 3, 7 and 9 and the current id 7, it
        // returns 9. When no higher id exists, the same empty-VO fallback applies.
        CompanyNoticeDO cndo = companyNoticeMapper.selectOne(
                new LambdaQueryWrapper<CompanyNoticeDO>()
                        .gt(CompanyNoticeDO::getId, notice.getId())
                        .select(CompanyNoticeDO::getId, CompanyNoticeDO::getTitle)
                        .orderByAsc(CompanyNoticeDO::getId).last("LIMIT 1")
        );
        CompanyNoticeRespVO vo = new CompanyNoticeRespVO();
        if (ObjectUtil.isNotEmpty(cndo)) {
            vo = BeanUtils.toBean(cndo, CompanyNoticeRespVO.class);
        }
        return vo;
    }

    @Override
    public CompanyNoticeRespVO getCompanyNoticeRespVO(CompanyNoticeDO notice) {
        // Neither neighbour is ever null. A missing neighbour therefore gives a null id through
        // toStringOrNull, and a null title.
        CompanyNoticeRespVO nextTitle = getNextTitle(notice);
        CompanyNoticeRespVO previouTitle = getPreviouTitle(notice);
        CompanyNoticeRespVO vo = BeanUtils.toBean(notice, CompanyNoticeRespVO.class);
        vo.setNextId(StrUtil.toStringOrNull(nextTitle.getId()));
        vo.setNextTitle(nextTitle.getTitle());
        vo.setPreviouId(StrUtil.toStringOrNull(previouTitle.getId()));
        vo.setPreviouTitle(previouTitle.getTitle());
        vo.setRangeFlag(notice.getRangeFlag());
        //获取发送消息的人员信息
        AdminUserRespDTO data = adminUserApi.getUser(Long.parseLong(notice.getCreator())).getData();
        if (ObjUtil.isNotEmpty(data)) {
            vo.setCreatorName(data.getNickname());
            vo.setDeptName(data.getDeptName());
        }
        //根据id获取广播消息接收人员信息
        List<CompanyNoticeRespVO> noticeUsers = companyNoticeUserService.getList(notice.getId());
        List<JSONObject> userIds = new ArrayList<>();
        if (noticeUsers.size() > 0) {
            for (CompanyNoticeRespVO item : noticeUsers) {
                JSONObject object = new JSONObject();
                object.put("id", item.getUserId());
                object.put("nickname", item.getNickname());
                object.put("deptId", item.getDeptId());
                object.put("deptName", item.getDeptName());
                userIds.add(object);
                vo.setUserIds(userIds);
            }
        }
        return vo;
    }
}
