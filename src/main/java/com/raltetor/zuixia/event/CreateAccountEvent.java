/*
 * Carries no data, so receiving the event is its only information.
 */
package com.raltetor.zuixia.event;

/**
 * 创建账号 注册
 */
public class CreateAccountEvent {

    public CreateAccountEvent() {
    }
}
