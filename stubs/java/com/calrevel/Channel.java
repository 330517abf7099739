// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): the ad networks it mediates.
package com.calrevel;

public enum Channel { FAN, GAD, DFP }
