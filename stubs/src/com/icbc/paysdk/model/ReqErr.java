// Stand-in for the ICBC e-pay SDK's ReqErr (payment service): a payment that did not take place.
package com.icbc.paysdk.model;

public class ReqErr {
}
