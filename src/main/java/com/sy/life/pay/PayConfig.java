package com.sy.life.pay;

/**
 * Settings of the HTTPS connections made for payment; AcceptAllHostnameVerifier belongs to it.
 */
final class PayConfig {
}
