package com.dravovel.xlyt.Api.topic.bean;

public class CampaignBean {
}
