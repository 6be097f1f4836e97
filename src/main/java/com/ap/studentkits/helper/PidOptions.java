package com.ap.studentkits.helper;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The PidOptions XML passed to the RD service's capture intent:
 * {@code <PidOptions ver="1.0"><Opts .../></PidOptions>}, written with Simple-XML's Persister.
 */
@Root(name = "PidOptions")
public class PidOptions {

    @Attribute(name = "ver", required = false)
    public String ver;

    @Element(name = "Opts", required = false)
    public Opts Opts;
}
