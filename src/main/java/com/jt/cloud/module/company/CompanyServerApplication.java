/*
 * Starts the Spring Boot application, with this class as the root for component scanning and
 * auto-configuration.
 */
package com.jt.cloud.module.company;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 项目的启动类
 */
@SpringBootApplication
public class CompanyServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(CompanyServerApplication.class,args);
    }
}
