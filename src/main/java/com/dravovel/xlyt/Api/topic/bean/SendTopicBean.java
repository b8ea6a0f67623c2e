package com.dravovel.xlyt.Api.topic.bean;

import com.dravovel.xlyt.model.AppBaseBean;

/**
 * Result of creating a topic.
 */
public class SendTopicBean extends AppBaseBean {
}
