package com.jt.cloud.framework.excel.core.util;

import cn.idev.excel.FastExcel;
import cn.idev.excel.support.ExcelTypeEnum;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Excel 工具类
 */
public class ExcelUtils {

    /**
     * 将数据写成 Excel 附件返回，每个 @ExcelProperty 字段一列
     *
     * @param response  响应
     * @param filename  文件名，以 .xls 结尾时写 xls，否则写 xlsx
     * @param sheetName 工作表名
     * @param head      表头对应的类
     * @param data      数据
     */
    public static <T> void write(HttpServletResponse response, String filename, String sheetName,
                                 Class<T> head, List<T> data) throws IOException {
        response.setContentType("application/vnd.ms-excel;charset=UTF-8");
        response.addHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(filename, StandardCharsets.UTF_8));
        FastExcel.write(response.getOutputStream(), head).autoCloseStream(false)
                .excelType(filename.endsWith(".xls") ? ExcelTypeEnum.XLS : ExcelTypeEnum.XLSX)
                .sheet(sheetName).doWrite(data);
    }

}
