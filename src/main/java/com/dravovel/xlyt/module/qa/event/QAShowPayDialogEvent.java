package com.dravovel.xlyt.module.qa.event;

/**
 * 显示提问支付框
 */
public class QAShowPayDialogEvent {
}
