/*
 * Wraps a list of IntelligenceTypeDto entries under the public data field.
 */
package com.example.golden.ui.fragment.my.bean;

import java.util.List;

public class IntelligenceTypeBean {


    public List<IntelligenceTypeDto> data;
}
