package com.qq.e.comm.pi;

/** Stand-in for the outside ad network SDK's bidding ad interface (an ad that takes part in bidding). */
public interface IBidding {
}
