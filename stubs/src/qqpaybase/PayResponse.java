// Stand-in for the QQ wallet pay SDK's base response (payment service).
package qqpaybase;

public class PayResponse {
}
