/*
 * Returns a GLSL body that combines the two eye discs of the eye blender with a larger mouth disc
 * at (0.5, 0.7). Each disc has a core that shows the split texture and a 0.1-wide ring that fades
 * back to the source. All radii grow by splitV/10, and where rings overlap, the smallest param
 * wins.
 */
package com.renvorix.instaface.surface.operation.blend;

public class EyeMouth extends AbstractBlender {


    @Override
    public String getShaderContent() {
        // Trace with splitV 0.5: dynamic is 0.05, so the mouth core is 0.215 and its ring ends at
        // 0.315. A pixel 0.265 from the mouth centre gets param3 0.5. The three single-disc tests
        // run in order, so a later disc overwrites an earlier one's texel. A param stays 0 inside
        // its core, so any core wins over an overlapping ring.
        String shaderBody = "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; \n" +
                "vec3 desTexel=texture2D(inputImageTextureSplit, textureCoordinate).rgb; \n" +
                "float radius1= distance(vec2(s,t), vec2(0.277, 0.288)); \n" +
                "float radius2= distance(vec2(s,t), vec2(0.726, 0.288)); \n" +
                "float radius3= distance(vec2(s,t), vec2(0.5, 0.7)); \n" +
                "float param1=0.0; \n" +
                "float param2=0.0; \n" +
                "float param3=0.0; \n" +
                "float dynamic=splitV/10.0; \n" +
                "texel=srcTexel; \n" +
                "\n" +
                "if(radius1<0.065+ dynamic){ texel=desTexel; }\n" +
                "else if(radius1<0.165+ dynamic){param1= (radius1-0.065-dynamic)*10.0; texel=srcTexel*param1+desTexel*(1.0-param1); }\n" +
                "\n" +
                "if(radius2<0.065+ dynamic){ texel=desTexel; }\n" +
                "else if(radius2<0.165+ dynamic){param2= (radius2-0.065-dynamic)*10.0; texel=srcTexel*param2+desTexel*(1.0-param2); }\n" +
                "\n" +
                "if(radius3<0.165+ dynamic){ texel=desTexel; }\n" +
                "else if(radius3<0.265+ dynamic){param3= (radius3-0.165-dynamic)*10.0; texel=srcTexel*param3+desTexel*(1.0-param3); }\n" +
                "\n" +
                "if(radius1<0.165+ dynamic && radius2<0.165+dynamic){float param= param1>param2?param2:param1; texel=srcTexel*param+desTexel*(1.0-param);}";
        // The pairwise overlap fixes run in order, and the three-way one runs last, so it decides
        // wherever all three rings reach. Each picks the minimum param among the discs involved.
        // Without these steps, only the last matching disc's fade would count.
        shaderBody +=
                "if(radius2<0.165+ dynamic && radius3<0.265+dynamic){float param= param2>param3?param3:param2; texel=srcTexel*param+desTexel*(1.0-param);}" +
                        "if(radius1<0.165+ dynamic && radius3<0.265+dynamic){float param= param1>param3?param3:param1; texel=srcTexel*param+desTexel*(1.0-param);}" +
                        "if(radius1<0.165+ dynamic && radius2<0.165+dynamic && radius3<0.265+dynamic){float param= param1>param2?(param2>param3?param3:param2):(param1>param3?param3:param1); texel=srcTexel*param+desTexel*(1.0-param);}";
        return shaderBody;
    }

}
