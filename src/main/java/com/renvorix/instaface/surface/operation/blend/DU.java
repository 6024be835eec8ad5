/*
 * Returns a GLSL fragment body that writes texel and relies on the enclosing shader for
 * textureCoordinate, coordX, coordY, both samplers and splitV. Above t = splitV+0.05 it uses the
 * source texel, below splitV-0.05 the split texel, and between them a linear ramp.
 */
package com.renvorix.instaface.surface.operation.blend;

public class DU extends AbstractBlender {


    @Override
    public String getShaderContent() {
        // Trace with splitV 0.5 and t 0.52: param = (0.52-0.5+0.05)*10 = 0.7, giving 70% source.
        return "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; \n" +
                "vec3 desTexel=texture2D(inputImageTextureSplit, textureCoordinate).rgb; \n" +
                "if(t> (splitV+0.05)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(t> (splitV-0.05)){\n " +
                "\tfloat param= (t-splitV+0.05)*10.0;\n " +
                "\ttexel= srcTexel.rgb*param + desTexel*(1.0-param);\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }

}
