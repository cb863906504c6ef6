/*
 * Reads one SpecialSectionMO from an XML stream with a serializer built per call, whose registry
 * routes String values through StringConverter.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.data.xml.transformer.StringConverter;
import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;

import java.io.InputStream;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.Registry;
import org.simpleframework.xml.convert.RegistryStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Strategy;

@SuppressWarnings("ALL")
public class SpecialSectionSimpleParserImpl implements SpecialSectionSimpleParser {

    @Override
    public SpecialSectionMO parseSpecialSection(InputStream inputStream) throws Exception {
        Registry registry = new Registry();                      // (a) create Registry
        registry.bind(String.class, StringConverter.class);      // (b) add to Registry
        Strategy strategy = new RegistryStrategy(registry);      // (c) use Registry
        Serializer serializer = new Persister(strategy);         // (d) create Persister

        // Non-strict read (false): elements and attributes SpecialSectionMO does not declare are
        // skipped, while a required one that is absent still fails with an exception.
        return serializer.read(SpecialSectionMO.class, inputStream, false);
    }

}
