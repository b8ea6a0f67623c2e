package com.dravovel.xlyt.Api.radio;

import com.dravovel.xlyt.model.AppBaseBean;

/**
 * Answer of the station studio home (/djStudio/homeInfoDetails); nothing reads fields beyond the
 * base ones.
 */
public class RadioDetailBean extends AppBaseBean {
}
