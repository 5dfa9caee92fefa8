/*
 * Declares an empty contract that HwRepository implements, with no required members.
 */
package com.garrora.hardware.api

interface IHwRepository {


}
