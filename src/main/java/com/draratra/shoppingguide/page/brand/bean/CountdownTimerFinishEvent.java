package com.draratra.shoppingguide.page.brand.bean;

/**
 * Describe：品牌倒计时结束事件
 * <p>
 * Posted on the EventBus when a brand's countdown reaches zero; the brand list reloads on it.
 */
public class CountdownTimerFinishEvent {
}
