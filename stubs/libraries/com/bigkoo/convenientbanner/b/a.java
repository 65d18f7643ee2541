/*
 * Stand-in for ConvenientBanner (com.bigkoo), which no registry here serves: the holder creator
 * that the banner's page adapter asks for a new holder per page.
 */
package com.bigkoo.convenientbanner.b;

public interface a<Holder> {
    Holder a();
}
