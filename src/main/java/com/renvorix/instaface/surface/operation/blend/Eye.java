/*
 * Returns a GLSL body that swaps in the split texture inside two discs centred at (0.277, 0.288)
 * and (0.726, 0.288). Each disc has a solid core and a 0.1-wide fade ring, and both radii grow by
 * splitV/10.
 */
package com.renvorix.instaface.surface.operation.blend;

public class Eye extends AbstractBlender {


    @Override
    public String getShaderContent() {
        // Trace with splitV 0.5: dynamic is 0.05, the core is 0.115 and the ring ends at 0.215. A
        // distance of 0.165 gives param 0.5. The second disc's test overwrites the first, and
        // where both rings reach, the final line keeps the smaller param, so more of the split
        // texel shows. The discs are 0.449 apart, so the rings overlap only once splitV passes
        // about 0.595.
        return "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; \n" +
                "vec3 desTexel=texture2D(inputImageTextureSplit, textureCoordinate).rgb; \n" +
                "float radius1= distance(vec2(s,t), vec2(0.277, 0.288)); \n" +
                "float radius2= distance(vec2(s,t), vec2(0.726, 0.288)); \n" +
                "float param1=0.0; \n" +
                "float param2=0.0; \n" +
                "float dynamic=splitV/10.0; \n" +
                "texel=srcTexel; \n" +
                "\n" +
                "if(radius1<0.065+ dynamic){ texel=desTexel; }\n" +
                "else if(radius1<0.165+ dynamic){param1= (radius1-0.065-dynamic)*10.0; texel=srcTexel*param1+desTexel*(1.0-param1); }\n" +
                "\n" +
                "if(radius2<0.065+ dynamic){ texel=desTexel; }\n" +
                "else if(radius2<0.165+ dynamic){param2= (radius2-0.065-dynamic)*10.0; texel=srcTexel*param2+desTexel*(1.0-param2); }\n" +
                "\n" +
                "if(radius1<0.165+ dynamic && radius2<0.165+dynamic){float param= param1>param2?param2:param1; texel=srcTexel*param+desTexel*(1.0-param);}";
    }

}
